package media.idn.data.di

import media.idn.data.cache.source.live.CacheLiveDataSource
import media.idn.data.repository.live.LiveSuggestionRepository
import media.idn.domain.repository.live.ILiveSuggestionRepository
import media.idn.data.cache.source.user.CacheStreamerTierDataSource
import media.idn.data.remote.source.user.RemoteStreamerTierDataSource
import media.idn.data.repository.user.StreamerTierRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.live.RemoteLiveDataSource
import media.idn.data.repository.live.LiveConfigRepository
import media.idn.data.repository.live.LiveEntityRepository
import media.idn.data.repository.live.LiveRepository
import media.idn.data.repository.live.LiveRoomRepository
import media.idn.data.repository.live.LiveStreamingRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILiveEntityRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.live.ILiveStreamingRepository

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val liveDataModule: Module = module {
    // The suggestions pushed to the viewer in a room (a top-up offer, ...), over the event feed.
    factory<ILiveSuggestionRepository> { LiveSuggestionRepository(get()) }
    single { CacheLiveDataSource(get()) }
    single { RemoteLiveDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    // One instance each, shared across the Koin application.
    singleOf(::LiveRepository) bind ILiveRepository::class
    singleOf(::LiveStreamingRepository) bind ILiveStreamingRepository::class
    single<ILiveRoomRepository> { LiveRoomRepository(get()) }
    single<ILiveEntityRepository> { LiveEntityRepository(get()) }
    // The streamer's edited love letter messages and the rooms' suggestion marks, kept on the device.
    single<ILiveConfigRepository> { LiveConfigRepository(get()) }
    // The streamers' tier badges on the room cards, loaded once and kept by level.
    single { CacheStreamerTierDataSource() }
    single { RemoteStreamerTierDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    single<IStreamerTierRepository> { StreamerTierRepository(get(), get()) }
}
