package media.idn.data.di

import media.idn.data.defineDataModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The data layer: the shared definitions and each family's module.
 */
val dataModule: Module = module {
    includes(exploreDataModule, questDataModule, quizDataModule, referralDataModule, searchDataModule, norbeRiaDataModule, commonDataModule, getNewsDataModule())
    defineDataModule(this)
}
