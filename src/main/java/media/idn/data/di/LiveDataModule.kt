package media.idn.data.di

import media.idn.data.base.source.live.ILiveChatDataSource
import media.idn.data.remote.source.live.LiveIRCChatDataSource
import media.idn.data.repository.live.LiveChatRepository
import media.idn.data.repository.live.LiveModerationRepository
import media.idn.data.repository.live.LivePlusRepository
import media.idn.data.repository.live.LiveRepository
import media.idn.data.repository.live.LiveRoomActivityRepository
import media.idn.data.repository.live.LiveStreamingRepository

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal val liveDataModule: Module = module {
    // Bound to the interface, so each request for ILiveChatDataSource gets a fresh
    // LiveIRCChatDataSource.
    factoryOf(::LiveIRCChatDataSource) bind ILiveChatDataSource::class
    // Factories build a new instance on every injection, so none is shared.
    factoryOf(::LiveChatRepository)
    factoryOf(::LiveModerationRepository)
    // One instance each, shared across the Koin application.
    singleOf(::LiveRepository)
    singleOf(::LiveRoomActivityRepository)
    singleOf(::LivePlusRepository)
    singleOf(::LiveStreamingRepository)
}
