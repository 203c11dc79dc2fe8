/*
 * Registers the quest data layer. The remote source, the cache source and the quest repository are
 * singletons, while the progress repository is a factory built anew on each injection.
 */
package media.idn.data.di

import media.idn.data.cache.source.quest.CacheQuestDataSource
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.quest.RemoteQuestDataSource
import media.idn.data.repository.quest.QuestProgressRepository
import media.idn.data.repository.quest.QuestRepository
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.domain.repository.quest.IQuestRepository

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal val questDataModule = module {
    single { RemoteQuestDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    single { CacheQuestDataSource() }
    // singleOf fills QuestRepository's constructor by type, so each parameter needs exactly one
    // definition of its type in the graph.
    singleOf(::QuestRepository) bind IQuestRepository::class
    // Mission progress pushed over a realtime subscription (IDNPubSub comes from core's module).
    factory<IQuestProgressRepository> { QuestProgressRepository(get()) }
}
