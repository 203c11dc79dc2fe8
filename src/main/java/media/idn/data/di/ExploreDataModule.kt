/*
 * Wires the Explore data layer into Koin. Remote data sources are built over named Retrofit
 * builders, repositories wrap them and are exposed only through their domain interfaces, and
 * mappers are looked up by string qualifier. Data sources and repositories are singletons created
 * on first request. Mappers are factories, so each lookup builds a new mapper along with any
 * mappers it depends on.
 */
package media.idn.data.di

import media.idn.data.remote.mapper.explore.ExploreDetailMapper
import media.idn.data.remote.mapper.explore.ExploreMapper
import media.idn.data.remote.mapper.explore.PublisherMapper
import media.idn.data.remote.mapper.explore.TagMapper
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.explore.RemoteEventDataSource
import media.idn.data.remote.source.explore.RemoteExploreDataSource
import media.idn.data.remote.source.explore.RemoteExploreLegacyDataSource
import media.idn.data.remote.source.explore.RemotePublisherDataSource
import media.idn.data.remote.source.explore.RemoteTopicDataSource
import media.idn.data.repository.explore.EventRepository
import media.idn.data.repository.explore.ExploreRepository
import media.idn.data.repository.explore.PublisherRepository
import media.idn.data.repository.explore.TopicRepository
import media.idn.domain.repository.explore.IEventRepository
import media.idn.domain.repository.explore.IExploreRepository
import media.idn.domain.repository.explore.IPublisherRepository
import media.idn.domain.repository.explore.ITopicRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Explore: the overview, category/publisher/tag pages, publishers, topics and community events.
 * Repositories are registered under their interfaces only.
 */
internal val exploreDataModule = module {
    single { RemoteEventDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    // Unlike the other sources here, this one uses the IDN builder. Its detail mapper is resolved
    // by name, so the qualifier must match the factory below exactly.
    single { RemoteExploreDataSource(ApiServiceFactory("IDN_RETROFIT_BUILDER"), get(named("mapper_explore_detail_response"))) }
    single {
        RemoteExploreLegacyDataSource(
            ApiServiceFactory("BASE_RETROFIT_BUILDER"),
            get(named("mapper_explore_response")),
            get(named("mapper_explore_detail_response"))
        )
    }
    single { RemotePublisherDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER"), get(named("mapper_explore_publisher_response"))) }
    single { RemoteTopicDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    single<IEventRepository> { EventRepository(get()) }
    // Both arguments are resolved by type from the constructor's parameter types, so each must
    // have exactly one matching definition in the graph.
    single<IExploreRepository> { ExploreRepository(get(), get()) }
    single<IPublisherRepository> { PublisherRepository(get()) }
    single<ITopicRepository> { TopicRepository(get()) }

    // These mappers share the type Function1, so only their names tell them apart.
    factory<Function1<*, *>>(named("mapper_explore_publisher_response")) { PublisherMapper() }
    factory<Function1<*, *>>(named("mapper_explore_tag_response")) { TagMapper() }
    // Gets its publisher and tag mappers through the two factories above, each as a fresh
    // instance.
    factory<Function1<*, *>>(named("mapper_explore_response")) {
        ExploreMapper(get(named("mapper_explore_publisher_response")), get(named("mapper_explore_tag_response")))
    }
    factory<Function1<*, *>>(named("mapper_explore_detail_response")) { ExploreDetailMapper(get(named("mapper_article_response"))) }
}
