/*
 * Builds one data-layer object for a Koin definition, chosen by caseId. Remote data sources wrap a
 * new ApiServiceFactory named for one of three Retrofit builders, cache data sources wrap
 * PreferenceHelper, mappers take other mappers, and repositories combine data sources.
 * Dependencies are not built here but resolved through the passed Scope, by type or by named
 * qualifier. Each one therefore needs its own definition in the same graph by the time this object
 * is first requested. The ParametersHolder is never read, and the result is typed Any, so the
 * declaring definition supplies the real type.
 */
package app.di.definitions

import media.idn.data.cache.PreferenceHelper
import media.idn.data.cache.source.live.CacheLiveDataSource
import media.idn.data.cache.source.quiz.CacheQuizDataSource
import media.idn.data.cache.source.search.CacheSearchDataSource
import media.idn.data.cache.source.norbeRia.CacheNorbeRiaDataSource
import media.idn.data.remote.mapper.explore.ExploreDetailMapper
import media.idn.data.remote.mapper.explore.ExploreMapper
import media.idn.data.remote.mapper.explore.PublisherMapper
import media.idn.data.remote.mapper.explore.TagMapper
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.common.RemoteCommonDataSource
import media.idn.data.remote.source.explore.RemoteEventDataSource
import media.idn.data.remote.source.explore.RemoteExploreDataSource
import media.idn.data.remote.source.explore.RemoteExploreLegacyDataSource
import media.idn.data.remote.source.explore.RemotePublisherDataSource
import media.idn.data.remote.source.explore.RemoteTopicDataSource
import media.idn.data.remote.source.live.RemoteLiveChatDataSource
import media.idn.data.remote.source.live.RemoteLiveDataSource
import media.idn.data.remote.source.live.RemoteLivePlusDataSource
import media.idn.data.remote.source.quest.RemoteQuestDataSource
import media.idn.data.remote.source.quiz.RemoteQuizDataSource
import media.idn.data.remote.source.search.RemoteSearchDataSource
import media.idn.data.remote.source.search.RemoteSearchLegacyDataSource
import media.idn.data.remote.source.norbeRia.RemoteNorbeRiaDataSource
import media.idn.data.repository.explore.EventRepository
import media.idn.data.repository.explore.ExploreRepository
import media.idn.data.repository.explore.PublisherRepository
import media.idn.data.repository.explore.TopicRepository
import media.idn.data.repository.live.LiveConfigRepository
import media.idn.data.repository.live.LiveEntityRepository
import media.idn.data.repository.live.LiveRoomRepository
import media.idn.data.repository.quiz.QuizRepository
import media.idn.data.repository.search.SearchRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// Koin definition bodies for the data modules, selected by caseId
class DataSourceDefinition(private val caseId: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * How many times this runs for one caseId, and so whether its result is shared, depends on how
     * the definition is registered with Koin, not on this class.
     */
    override operator fun invoke(single: Scope, it: ParametersHolder): Any {
        // Cases 0 to 28 are fixed; any other caseId, negatives included, falls to else and builds
        // CacheNorbeRiaDataSource.
        when (caseId) {
            // A new ApiServiceFactory is created on every call, so the remote data sources built
            // here never share a factory instance.
            0 -> return RemoteCommonDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER"))
            // The explore detail mapper is looked up by qualifier name, so a misspelt string only
            // fails when Koin resolves it at run time.
            1 -> return RemoteExploreDataSource(
                ApiServiceFactory("IDN_RETROFIT_BUILDER"),
                single.get(named("mapper_explore_detail_response"))
            )
            // The legacy explore source takes two mappers under two distinct qualifiers, passed in
            // the order list mapper, then detail mapper.
            2 -> return RemoteExploreLegacyDataSource(
                ApiServiceFactory("BASE_RETROFIT_BUILDER"),
                single.get(named("mapper_explore_response")),
                single.get(named("mapper_explore_detail_response"))
            )
            3 -> return RemotePublisherDataSource(
                ApiServiceFactory("BASE_RETROFIT_BUILDER"),
                single.get(named("mapper_explore_publisher_response"))
            )
            4 -> return RemoteSearchLegacyDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER"))
            5 -> return RemoteSearchDataSource(ApiServiceFactory("IDN_RETROFIT_BUILDER"))
            6 -> return RemoteTopicDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER"))
            7 -> return EventRepository(single.get<RemoteEventDataSource>())
            // Both sources are resolved by type; cases 1 and 2 construct these same types.
            8 -> return ExploreRepository(
                single.get<RemoteExploreDataSource>(),
                single.get<RemoteExploreLegacyDataSource>()
            )
            9 -> return CacheSearchDataSource(single.get<PreferenceHelper>())
            10 -> return PublisherRepository(single.get<RemotePublisherDataSource>())
            // Search takes the legacy remote (case 4), the newer remote (case 5) and the cache
            // source (case 9), in that order.
            11 -> return SearchRepository(
                single.get<RemoteSearchLegacyDataSource>(),
                single.get<RemoteSearchDataSource>(),
                single.get<CacheSearchDataSource>()
            )
            12 -> return TopicRepository(single.get<RemoteTopicDataSource>())
            13 -> return PublisherMapper()
            14 -> return TagMapper()
            // The explore mapper gets its publisher and tag mappers by qualifier. Cases 13 and 14
            // build classes of those kinds, but the qualifiers they are registered under are set
            // where the definitions are declared.
            15 -> return ExploreMapper(
                single.get(named("mapper_explore_publisher_response")),
                single.get(named("mapper_explore_tag_response"))
            )
            16 -> return ExploreDetailMapper(single.get(named("mapper_article_response")))
            17 -> return RemoteEventDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER"))
            18 -> return CacheLiveDataSource(single.get<PreferenceHelper>())
            19 -> return RemoteLiveDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER"))
            20 -> return RemoteLiveChatDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER"))
            // androidContext() fails unless an Android context was given to Koin at start; case 28
            // has the same requirement.
            21 -> return RemoteLivePlusDataSource(
                single.androidContext(),
                ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")
            )
            // Live config is built on the cache source from case 18 alone, with no remote source.
            22 -> return LiveConfigRepository(single.get<CacheLiveDataSource>())
            23 -> return LiveEntityRepository(single.get<RemoteLiveDataSource>())
            // Entity and room repositories both take RemoteLiveDataSource; whether they get one
            // instance depends on how case 19 is registered.
            24 -> return LiveRoomRepository(single.get<RemoteLiveDataSource>())
            25 -> return RemoteQuestDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER"))
            26 -> return RemoteQuizDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER"))
            // Like case 11, this pairs a remote source with a cache source, both resolved by type.
            27 -> return QuizRepository(
                single.get<RemoteQuizDataSource>(),
                single.get<CacheQuizDataSource>()
            )
            28 -> return RemoteNorbeRiaDataSource(
                single.androidContext(),
                ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")
            )
            else -> return CacheNorbeRiaDataSource(single.get<PreferenceHelper>())
        }
    }
}
