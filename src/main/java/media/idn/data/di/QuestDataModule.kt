package media.idn.data.di

import media.idn.data.repository.quest.QuestRepository

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val questDataModule = module {
    // One QuestRepository for the whole Koin application, created on first request.
    singleOf(::QuestRepository)
}
