/*
 * Registers the live room's audience-side data classes in Koin, binding each implementation to its
 * domain interface so callers inject the interface. Definitions made with single or singleOf give
 * one instance shared app-wide, while factoryOf builds a new instance on every injection.
 */
package media.idn.data.di

import media.idn.data.base.source.live.ILiveChatDataSource
import media.idn.data.remote.source.live.LiveIRCChatDataSource
import media.idn.data.repository.live.LiveChatRepository
import media.idn.data.repository.live.LiveModerationRepository
import media.idn.data.repository.live.LivePlusRepository
import media.idn.data.repository.live.LiveRoleAccessRepository
import media.idn.data.repository.live.LiveRoomActivityRepository
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.domain.repository.live.ILiveModerationRepository
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.domain.repository.live.ILiveRoleAccessRepository
import media.idn.domain.repository.live.ILiveRoomActivityRepository

import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.live.RemoteLiveChatDataSource
import media.idn.data.remote.source.live.RemoteLivePlusDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The live room's chat, moderation, realtime activity and Plus tickets (the audience side); moved
 * out of liveDataModule so the streaming half loads on its own.
 */
internal val liveRoomDataModule: Module = module {
    // Both remote sources get an ApiServiceFactory keyed by the same builder name, and each is
    // created once.
    single { RemoteLiveChatDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    single { RemoteLivePlusDataSource(androidContext(), ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    // Being a factory, each injection gets its own chat source, so the token, client and joined
    // room set through it stay with that instance.
    factoryOf(::LiveIRCChatDataSource) bind ILiveChatDataSource::class
    factoryOf(::LiveChatRepository) bind ILiveChatRepository::class
    factoryOf(::LiveModerationRepository) bind ILiveModerationRepository::class
    // One activity instance and one Plus instance serve every injector, so whatever state they
    // keep is shared app-wide.
    singleOf(::LiveRoomActivityRepository) bind ILiveRoomActivityRepository::class
    singleOf(::LivePlusRepository) bind ILivePlusRepository::class
    // A new one per lookup: each holds its own realtime subscription.
    factoryOf(::LiveRoleAccessRepository) bind ILiveRoleAccessRepository::class
}
