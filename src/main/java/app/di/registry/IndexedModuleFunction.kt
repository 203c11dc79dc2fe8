/*
 * Lets one class stand in for many different single-argument lambdas. The index, fixed at
 * construction, picks one branch of invoke. That branch casts the argument and then does one of
 * four things: forwards it to an SDK member, reads a property, configures a Coil image request, or
 * fills a Koin module with definitions. The Koin branches at indices 16 to 21, 26 and 27 pass
 * their own indexed definition objects, and each IndexedDataDefinition number from 0 to 29 appears
 * exactly once across them. The only state is the index, so an instance can be shared, but each
 * caller must pass an argument matching its index.
 */
package app.di.registry

import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetric

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import datadefinitions.IndexedDataDefinition

import kotlin.reflect.KClass

import media.idn.data.base.source.live.ILiveChatDataSource
import media.idn.data.cache.source.live.CacheLiveDataSource
import media.idn.data.cache.source.quiz.CacheQuizDataSource
import media.idn.data.cache.source.search.CacheSearchDataSource
import media.idn.data.cache.source.shortMovie.CacheNorbeRiaDataSource
import media.idn.data.defineDataModule
import media.idn.data.remote.source.common.InternetSpeedDataSource
import media.idn.data.remote.source.common.RemoteCommonDataSource
import media.idn.data.remote.source.explore.RemoteEventDataSource
import media.idn.data.remote.source.explore.RemoteExploreDataSource
import media.idn.data.remote.source.explore.RemoteExploreLegacyDataSource
import media.idn.data.remote.source.explore.RemotePublisherDataSource
import media.idn.data.remote.source.explore.RemoteTopicDataSource
import media.idn.data.remote.source.live.LiveIRCChatDataSource
import media.idn.data.remote.source.live.RemoteLiveChatDataSource
import media.idn.data.remote.source.live.RemoteLiveDataSource
import media.idn.data.remote.source.live.RemoteLivePlusDataSource
import media.idn.data.remote.source.quest.RemoteQuestDataSource
import media.idn.data.remote.source.quiz.LocalQuizDataSource
import media.idn.data.remote.source.quiz.RemoteQuizDataSource
import media.idn.data.remote.source.search.RemoteSearchDataSource
import media.idn.data.remote.source.search.RemoteSearchLegacyDataSource
import media.idn.data.remote.source.shortMovie.RemoteNorbeRiaDataSource
import media.idn.data.repository.common.CommonRepository
import media.idn.data.repository.common.InternetSpeedRepository
import media.idn.data.repository.live.LiveChatRepository
import media.idn.data.repository.live.LiveModerationRepository
import media.idn.data.repository.live.LivePlusRepository
import media.idn.data.repository.live.LiveRepository
import media.idn.data.repository.live.LiveRoomActivityRepository
import media.idn.data.repository.live.LiveStreamingRepository
import media.idn.data.repository.quest.QuestRepository
import media.idn.data.repository.shortMovie.NorbeRiaRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.repository.common.IInternetSpeedRepository
import media.idn.domain.repository.explore.IEventRepository
import media.idn.domain.repository.explore.IExploreRepository
import media.idn.domain.repository.explore.IPublisherRepository
import media.idn.domain.repository.explore.ITopicRepository
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILiveEntityRepository
import media.idn.domain.repository.live.ILiveModerationRepository
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomActivityRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.domain.repository.quest.IQuestRepository
import media.idn.domain.repository.quiz.IQuizRepository
import media.idn.domain.repository.search.ISearchRepository
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import media.idn.navigation.IShortMovieRouter
import media.idn.shortmovie.framework.interactor.NorbeRiaDetailInteractors
import media.idn.shortmovie.framework.repositories.NorbeRiaDetailRepositories
import media.idn.shortmovie.navigation.NorbeRiaRouter
import media.idn.shortmovie.navigation.NorbeRiaSchemeDeeplinkRouting
import media.idn.shortmovie.presentation.detail.NorbeRiaDetailDataView
import media.idn.shortmovie.presentation.detail.info.synopsis.NorbeRiaSynopsisViewModel
import media.idn.shortmovie.presentation.detail.player.NorbeRiaPlayerViewModel
import media.idn.shortmovie.presentation.home.NorbeRiaHomeViewModel
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerViewModel

import moviedefinitions.IndexedNorbeRiaDefinition

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Single-argument function whose behaviour is selected by [index]:
 * SDK callbacks, Koin module bodies and image request configurations.
 */
class IndexedModuleFunction(
    val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 without a check, so an argument of the wrong type throws
     * ClassCastException. Any index not listed, including a negative one, falls to the last branch
     * and expects a NorbeRiaDetailDataView.Tag.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        // Index 0 expects the app-set ID info object from Google Play services and returns
        // whatever the called member returns.
        0 -> com.inmobi.media.B1.a(p1 as com.google.android.gms.appset.AppSetIdInfo)
        1 -> com.inmobi.media.Jh.a(p1 as com.inmobi.media.I2)
        2 -> com.inmobi.media.Lg.a(p1 as String)
        3 -> com.inmobi.media.Lg.b(p1 as String)
        4 -> com.inmobi.media.Se.a(p1 as Map.Entry<*, *>)
        5 -> com.inmobi.media.Vg.a(p1 as com.inmobi.media.Wg)
        6 -> com.inmobi.media.Wj.a(p1 as com.inmobi.media.I2)
        7 -> com.inmobi.media.ci.a(p1 as com.inmobi.media.ki)
        // Indices 7, 8 and 10 call three different members on the same receiver with the same
        // argument type, so swapping these indices changes behaviour without any cast failure.
        8 -> com.inmobi.media.ci.c(p1 as com.inmobi.media.ki)
        // Here `a` is called with a JSONObject, while index 7 calls `a` with a ki, so overload
        // resolution on the cast type decides which member runs.
        9 -> com.inmobi.media.ci.a(p1 as org.json.JSONObject)
        10 -> com.inmobi.media.ci.b(p1 as com.inmobi.media.ki)
        11 -> com.inmobi.media.d6.a(p1 as Int)
        // The cast to non-null Int rejects a null argument as well as a boxed Long or other
        // number.
        12 -> com.inmobi.media.r7.a(p1 as com.inmobi.media.ci)
        13 -> com.inmobi.media.w3.a(p1 as com.inmobi.media.I2)
        // The module is handed on unchanged and the callee's result is returned as is.
        14 -> defineDataModule(p1 as Module)
        15 -> {
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key as String
            // The value is cast as nullable, so a map entry with no value gets through.
            // String?.equals returns false for null against "true", so null flows on as null. For
            // example, "TRUE" becomes null, "false" stays "false", and null stays null.
            val value = entry.value as String?
            // a value of "true" is sent as the bare key, without a value part
            aws.sdk.kotlin.runtime.http.b(
                "md",
                key,
                if (!value.equals("true", ignoreCase = true)) value else null,
            )
        }
        16 -> {
            val module = p1 as Module
            // The construction of RemoteCommonDataSource is left to the definition object built
            // with index 0. The other three entries come from constructor references, whose
            // parameters Koin resolves from the graph.
            module.single<RemoteCommonDataSource>(definition = IndexedDataDefinition(0))
            module.singleOf(::InternetSpeedDataSource)
            // bind adds the interface as a secondary type, so a request for ICommonRepository
            // resolves to the same singleton as a request for CommonRepository.
            module.singleOf(::CommonRepository) bind ICommonRepository::class
            module.singleOf(::InternetSpeedRepository) bind IInternetSpeedRepository::class
            // Unit is returned explicitly because the last call yields the bind result, and this
            // branch must give back what a Module body returns.
            Unit
        }
        17 -> {
            val module = p1 as Module
            // The definition indices are not in registration order; CacheSearchDataSource takes 9
            // and RemoteEventDataSource takes 17. Changing a number here changes which
            // construction runs, not just the order.
            module.single<CacheSearchDataSource>(definition = IndexedDataDefinition(9))
            module.single<RemoteEventDataSource>(definition = IndexedDataDefinition(17))
            module.single<RemoteExploreDataSource>(definition = IndexedDataDefinition(1))
            module.single<RemoteExploreLegacyDataSource>(definition = IndexedDataDefinition(2))
            module.single<RemotePublisherDataSource>(definition = IndexedDataDefinition(3))
            module.single<RemoteSearchLegacyDataSource>(definition = IndexedDataDefinition(4))
            module.single<RemoteSearchDataSource>(definition = IndexedDataDefinition(5))
            module.single<RemoteTopicDataSource>(definition = IndexedDataDefinition(6))
            module.single<IEventRepository>(definition = IndexedDataDefinition(7))
            module.single<IExploreRepository>(definition = IndexedDataDefinition(8))
            module.single<IPublisherRepository>(definition = IndexedDataDefinition(10))
            module.single<ISearchRepository>(definition = IndexedDataDefinition(11))
            module.single<ITopicRepository>(definition = IndexedDataDefinition(12))
            // All four mappers share the type Function1<*, *>, so only the qualifier name tells
            // them apart. A caller must request the exact name, and each request builds a new
            // instance because these are factories.
            module.factory<Function1<*, *>>(named("mapper_explore_publisher_response"), IndexedDataDefinition(13))
            module.factory<Function1<*, *>>(named("mapper_explore_tag_response"), IndexedDataDefinition(14))
            module.factory<Function1<*, *>>(named("mapper_explore_response"), IndexedDataDefinition(15))
            module.factory<Function1<*, *>>(named("mapper_explore_detail_response"), IndexedDataDefinition(16))
            Unit
        }
        18 -> {
            val module = p1 as Module
            // The four data sources are singletons built by definitions 18 to 21.
            module.single<CacheLiveDataSource>(definition = IndexedDataDefinition(18))
            module.single<RemoteLiveDataSource>(definition = IndexedDataDefinition(19))
            module.single<RemoteLiveChatDataSource>(definition = IndexedDataDefinition(20))
            module.single<RemoteLivePlusDataSource>(definition = IndexedDataDefinition(21))
            // The IRC chat source and the chat and moderation repositories are factories, so each
            // injection gets a fresh instance. The remaining live repositories are shared
            // singletons.
            module.factoryOf(::LiveIRCChatDataSource) bind ILiveChatDataSource::class
            module.singleOf(::LiveRepository) bind ILiveRepository::class
            module.factoryOf(::LiveChatRepository) bind ILiveChatRepository::class
            module.factoryOf(::LiveModerationRepository) bind ILiveModerationRepository::class
            // The config, entity and room repositories are registered only under their interfaces
            // through definitions 22 to 24. Code asking for a concrete class finds no entry for
            // them.
            module.single<ILiveConfigRepository>(definition = IndexedDataDefinition(22))
            module.single<ILiveEntityRepository>(definition = IndexedDataDefinition(23))
            module.single<ILiveRoomRepository>(definition = IndexedDataDefinition(24))
            module.singleOf(::LiveRoomActivityRepository) bind ILiveRoomActivityRepository::class
            module.singleOf(::LivePlusRepository) bind ILivePlusRepository::class
            module.singleOf(::LiveStreamingRepository) bind ILiveStreamingRepository::class
            Unit
        }
        19 -> {
            val module = p1 as Module
            // The quest remote source uses definition 25. The repository is built from its
            // constructor and exposed as IQuestRepository.
            module.single<RemoteQuestDataSource>(definition = IndexedDataDefinition(25))
            module.singleOf(::QuestRepository) bind IQuestRepository::class
            Unit
        }
        20 -> {
            val module = p1 as Module
            module.single<RemoteQuizDataSource>(definition = IndexedDataDefinition(26))
            // The local and cache quiz sources are registered under their concrete classes only.
            // Definition 27 must resolve them by those exact types when it builds IQuizRepository.
            module.singleOf(::LocalQuizDataSource)
            module.singleOf(::CacheQuizDataSource)
            module.single<IQuizRepository>(definition = IndexedDataDefinition(27))
            Unit
        }
        21 -> {
            val module = p1 as Module
            // Definitions 28 and 29 build the short-movie sources. NorbeRiaRepository is reachable
            // both by its own class and as IShortMovieRepository.
            module.single<RemoteNorbeRiaDataSource>(definition = IndexedDataDefinition(28))
            module.single<CacheNorbeRiaDataSource>(definition = IndexedDataDefinition(29))
            module.singleOf(::NorbeRiaRepository) bind IShortMovieRepository::class
            Unit
        }
        22 -> org.koin.androidx.fragment.koin.a(p1 as Module)
        // This branch returns the metric's identifier instead of Unit, so the instance works as a
        // mapping function from a metric to its identifier.
        23 -> (p1 as BusinessMetric).identifier
        24 -> {
            val builder = p1 as ImageRequest.Builder
            // Disabling hardware bitmaps keeps the decoded image in a form that software drawing
            // and pixel access can use.
            builder.allowHardware(false)
            Unit
        }
        25 -> {
            val builder = p1 as ImageRequest.Builder
            builder.allowHardware(false)
            // The circle crop is added on top of the same hardware setting as index 24, so the two
            // indices differ only in this transformation.
            builder.transformations(CircleCropTransformation())
            Unit
        }
        26 -> {
            val module = p1 as Module
            // The router is a factory bound to IShortMovieRouter, so navigation code that depends
            // on the interface gets a new NorbeRiaRouter on each request.
            module.factoryOf(::NorbeRiaRouter) bind IShortMovieRouter::class
            module.viewModelOf(::NorbeRiaHomeViewModel)
            module.viewModelOf(::ShortMovieBannerViewModel)
            // Unlike the other view models here, the player is registered as a plain factory with
            // definition 1 rather than through viewModelOf. Each resolution therefore builds a new
            // instance through that definition.
            module.factory<NorbeRiaPlayerViewModel>(definition = IndexedNorbeRiaDefinition(1))
            module.viewModelOf(::NorbeRiaSynopsisViewModel)
            // The interactors and repositories holders are factories, so every consumer gets its
            // own instance.
            module.factoryOf(::NorbeRiaDetailInteractors)
            module.factoryOf(::NorbeRiaDetailRepositories)
            Unit
        }
        27 -> {
            val module = p1 as Module
            // With createdAtStart set to true, this routing singleton is built eagerly when Koin
            // starts rather than on first use. Any failure in definition 2 therefore surfaces at
            // startup.
            module.single<NorbeRiaSchemeDeeplinkRouting>(
                createdAtStart = true,
                definition = IndexedNorbeRiaDefinition(2),
            )
            // Unit is returned so this branch yields the same result type as the other module
            // bodies.
            Unit
        }
        // The argument must be a KClass; any other argument fails the cast before the call is
        // made.
        28 -> BeanDefinition.a(p1 as KClass<*>)
        else -> (p1 as NorbeRiaDetailDataView.Tag).name
    }
}
