package media.idn.data.di

import media.idn.data.repository.norbeRia.NorbeRiaRepository

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val norbeRiaDataModule = module {
    // One NorbeRiaRepository for the whole Koin application, created on first request.
    singleOf(::NorbeRiaRepository)
}
