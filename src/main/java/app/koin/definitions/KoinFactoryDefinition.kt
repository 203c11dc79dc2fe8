/*
 * Supplies the construction bodies that Koin definitions run, with one class serving many
 * definitions through an integer mode fixed when the instance is created. Each invocation
 * dispatches on that mode and resolves the constructor's dependencies from the given Scope. Only
 * modes 26 and 27 also read caller-supplied values from the ParametersHolder. It then returns the
 * new instance as Any?, so nothing here ties a mode to the type its definition declares. Every
 * repository and use case a branch looks up must already be registered in the scope when the
 * definition is resolved, or Koin throws during the lookup.
 */
package app.koin.definitions

import media.idn.core.framework.worker.quest.NewsQuestMissionObserver
import media.idn.domain.domainModule
import media.idn.domain.interactor.account.RegisterUserDevice
import media.idn.domain.interactor.appConfig.GeneratedUuidAppConfig
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.interactor.appConfig.HomeHighlightCreateContentConfig
import media.idn.domain.interactor.appConfig.IUuidGenerator
import media.idn.domain.interactor.appConfig.NightModeAppConfig
import media.idn.domain.interactor.appConfig.ProfileHighlightCreateContent
import media.idn.domain.interactor.article.config.GetArticleOpenSearchConfig
import media.idn.domain.interactor.auth.LoadAuth
import media.idn.domain.interactor.explore.GetEvents
import media.idn.domain.interactor.explore.GetExplore
import media.idn.domain.interactor.explore.SaveTopics
import media.idn.domain.interactor.gold.GetGoldHistories
import media.idn.domain.interactor.gold.GetGoldPackages
import media.idn.domain.interactor.home.GetHomeArticles
import media.idn.domain.interactor.home.GetHomeHeadline
import media.idn.domain.interactor.home.GetHomeHeadlineLegacy
import media.idn.domain.interactor.home.GetHomeHighlight
import media.idn.domain.interactor.home.config.GetHomeAdsConfig
import media.idn.domain.interactor.live.EndLiveStream
import media.idn.domain.interactor.live.GetLiveRoomStatistic
import media.idn.domain.interactor.payment.CheckoutPayment
import media.idn.domain.interactor.payment.GetLastPendingPayment
import media.idn.domain.interactor.search.GetRecommendationQuiz
import media.idn.domain.interactor.user.GetRankWriter
import media.idn.domain.interactor.user.GetUserArticles
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.article.IArticleRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.repository.explore.IEventRepository
import media.idn.domain.repository.explore.IExploreRepository
import media.idn.domain.repository.explore.ITopicRepository
import media.idn.domain.repository.gold.IGoldRepository
import media.idn.domain.repository.home.IHomeRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.domain.repository.payment.IPaymentRepository
import media.idn.domain.repository.search.ISearchRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.news.di.newsModule
import media.idn.news.framework.NewsRemoteConfig
import media.idn.news.framework.interactor.NewsDetailContainerInteractors
import media.idn.news.framework.interactor.NewsDetailPreviewContainerInteractors
import media.idn.news.framework.interactor.NewsHomeInteractors
import media.idn.news.framework.mapper.EditorialMapper
import media.idn.news.framework.util.ContentProcessor
import media.idn.news.presentation.detail.container.NewsDetailContainerViewModel
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition bodies of the domain and news modules, selected by mode
class KoinFactoryDefinition(
    private val mode: Int
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Every call constructs a new object for the chosen mode. Modes 0 to 20 build domainModule use
     * cases and 21 onward build newsModule types. Any mode below 0 or above 28 yields a
     * ContentProcessor.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any? {
        // The when ends with an else branch and every branch returns, so a result comes back for
        // any Int and no branch falls through to another. For example, an instance built with mode
        // 9 returns a GetAppRemoteConfig wrapping whatever IAppConfigRepository the scope
        // resolves.
        when (mode) {
            // Each domain branch from here through mode 20 resolves repository interfaces and
            // passes them straight to the use case constructor. Mode 13 is the only one of these
            // that takes two arguments; all the others take one.
            0 -> {
                val receiver = domainModule
                // In each scope.get here, the two nulls ask for the unqualified definition with no
                // parameters, so every dependency must be registered without a qualifier.
                return RegisterUserDevice(
                    scope.get(IAccountRepository::class, null, null)
                )
            }
            // Mode 1 is the only branch that resolves ISearchRepository.
            1 -> {
                val receiver = domainModule
                return GetRecommendationQuiz(
                    scope.get(ISearchRepository::class, null, null)
                )
            }
            2 -> {
                val receiver = domainModule
                // Modes 2 and 3 share IUserRepository. Likewise 4 and 5 share IGoldRepository, 7
                // and 8 share IPaymentRepository, and 9 to 13 share IAppConfigRepository.
                return GetUserArticles(
                    scope.get(IUserRepository::class, null, null)
                )
            }
            3 -> {
                val receiver = domainModule
                return GetRankWriter(
                    scope.get(IUserRepository::class, null, null)
                )
            }
            4 -> {
                val receiver = domainModule
                return GetGoldPackages(
                    scope.get(IGoldRepository::class, null, null)
                )
            }
            5 -> {
                val receiver = domainModule
                return GetGoldHistories(
                    scope.get(IGoldRepository::class, null, null)
                )
            }
            // The GetExplore built here is also a dependency that mode 25 looks up from the scope.
            6 -> {
                val receiver = domainModule
                return GetExplore(
                    scope.get(IExploreRepository::class, null, null)
                )
            }
            7 -> {
                val receiver = domainModule
                return CheckoutPayment(
                    scope.get(IPaymentRepository::class, null, null)
                )
            }
            8 -> {
                val receiver = domainModule
                return GetLastPendingPayment(
                    scope.get(IPaymentRepository::class, null, null)
                )
            }
            9 -> {
                val receiver = domainModule
                return GetAppRemoteConfig(
                    scope.get(IAppConfigRepository::class, null, null)
                )
            }
            10 -> {
                val receiver = domainModule
                return NightModeAppConfig(
                    scope.get(IAppConfigRepository::class, null, null)
                )
            }
            11 -> {
                val receiver = domainModule
                return HomeHighlightCreateContentConfig(
                    scope.get(IAppConfigRepository::class, null, null)
                )
            }
            12 -> {
                val receiver = domainModule
                return ProfileHighlightCreateContent(
                    scope.get(IAppConfigRepository::class, null, null)
                )
            }
            13 -> {
                val receiver = domainModule
                // Needs both IAppConfigRepository and IUuidGenerator. Resolution fails if either
                // is not defined.
                return GeneratedUuidAppConfig(
                    scope.get(IAppConfigRepository::class, null, null),
                    scope.get(IUuidGenerator::class, null, null)
                )
            }
            // IAuthRepository is also resolved directly by mode 27, so one registration of it
            // serves both branches.
            14 -> {
                val receiver = domainModule
                return LoadAuth(
                    scope.get(IAuthRepository::class, null, null)
                )
            }
            // Mode 15 is the only branch that resolves ITopicRepository.
            15 -> {
                val receiver = domainModule
                return SaveTopics(
                    scope.get(ITopicRepository::class, null, null)
                )
            }
            // Modes 16 and 17 share IHomeRepository. Mode 25 looks up both of their products,
            // GetHomeHighlight and GetHomeHeadlineLegacy.
            16 -> {
                val receiver = domainModule
                return GetHomeHighlight(
                    scope.get(IHomeRepository::class, null, null)
                )
            }
            17 -> {
                val receiver = domainModule
                return GetHomeHeadlineLegacy(
                    scope.get(IHomeRepository::class, null, null)
                )
            }
            // Mode 18 is the only branch that resolves IEventRepository.
            18 -> {
                val receiver = domainModule
                return GetEvents(
                    scope.get(IEventRepository::class, null, null)
                )
            }
            // Modes 19 and 20 share ILiveStreamingRepository, and each builds a different use case
            // from it.
            19 -> {
                val receiver = domainModule
                return EndLiveStream(
                    scope.get(ILiveStreamingRepository::class, null, null)
                )
            }
            20 -> {
                val receiver = domainModule
                return GetLiveRoomStatistic(
                    scope.get(ILiveStreamingRepository::class, null, null)
                )
            }
            // Modes 21 to 24 build four nested NewsRemoteConfig types from the same single
            // dependency. They differ only in which class is constructed.
            21 -> {
                val receiver = newsModule
                // Modes 21 to 24 all depend on GetAppRemoteConfig, the use case mode 9 builds, so
                // it must be resolvable from this scope.
                return NewsRemoteConfig.Detail(
                    scope.get(GetAppRemoteConfig::class, null, null)
                )
            }
            22 -> {
                val receiver = newsModule
                return NewsRemoteConfig.Home(
                    scope.get(GetAppRemoteConfig::class, null, null)
                )
            }
            23 -> {
                val receiver = newsModule
                return NewsRemoteConfig.HomeTrendingSection(
                    scope.get(GetAppRemoteConfig::class, null, null)
                )
            }
            24 -> {
                val receiver = newsModule
                return NewsRemoteConfig.HomeTagSection(
                    scope.get(GetAppRemoteConfig::class, null, null)
                )
            }
            25 -> {
                val receiver = newsModule
                // Eight separate lookups. If any of these use cases is not defined in this scope,
                // Koin throws before NewsHomeInteractors is built.
                val homeArticles: GetHomeArticles = scope.get(GetHomeArticles::class, null, null)
                // Mode 16 builds this GetHomeHighlight type, and mode 17 builds the
                // GetHomeHeadlineLegacy type resolved two lines below.
                val homeHighlight: GetHomeHighlight = scope.get(GetHomeHighlight::class, null, null)
                val remoteConfig: GetAppRemoteConfig = scope.get(GetAppRemoteConfig::class, null, null)
                val headlineLegacy: GetHomeHeadlineLegacy = scope.get(GetHomeHeadlineLegacy::class, null, null)
                // Mode 6 builds this GetExplore type.
                val explore: GetExplore = scope.get(GetExplore::class, null, null)
                // No mode in this class builds GetHomeArticles, GetHomeAdsConfig,
                // GetArticleOpenSearchConfig or GetHomeHeadline. They must come from other
                // definitions registered in the same scope.
                val adsConfig: GetHomeAdsConfig = scope.get(GetHomeAdsConfig::class, null, null)
                val openSearchConfig: GetArticleOpenSearchConfig =
                    scope.get(GetArticleOpenSearchConfig::class, null, null)
                val headline: GetHomeHeadline = scope.get(GetHomeHeadline::class, null, null)
                // headline is resolved last but passed fifth, after headlineLegacy. Resolution
                // order is free; argument order must follow the constructor.
                return NewsHomeInteractors(
                    homeArticles,
                    homeHighlight,
                    remoteConfig,
                    headlineLegacy,
                    headline,
                    explore,
                    adsConfig,
                    openSearchConfig
                )
            }
            26 -> {
                val receiver = newsModule
                // The caller must pass at least five parameters, each a String, in this order.
                // elementAt throws when an index is missing.
                val firstParam: String = holder.elementAt(0, String::class)
                // For example, parametersOf("a", "b", "c", "d", "e") gives firstParam "a" through
                // fifthParam "e". Values beyond index 4 are never read, so extra parameters are
                // ignored.
                val secondParam: String = holder.elementAt(1, String::class)
                val thirdParam: String = holder.elementAt(2, String::class)
                val fourthParam: String = holder.elementAt(3, String::class)
                val fifthParam: String = holder.elementAt(4, String::class)
                // These scope lookups run only after all five parameters are read. A missing or
                // non-String parameter therefore throws before any dependency is resolved.
                val interactors: NewsDetailPreviewContainerInteractors =
                    scope.get(NewsDetailPreviewContainerInteractors::class, null, null)
                val commonRepository: ICommonRepository = scope.get(ICommonRepository::class, null, null)
                // No mode in this class builds NewsDetailPreviewContainerInteractors,
                // ICommonRepository or IArticleRepository.
                val articleRepository: IArticleRepository = scope.get(IArticleRepository::class, null, null)
                // articleRepository goes in before interactors and commonRepository, matching the
                // constructor rather than the lookup order.
                return NewsDetailPreviewContainerViewModel(
                    firstParam,
                    secondParam,
                    thirdParam,
                    fourthParam,
                    fifthParam,
                    articleRepository,
                    interactors,
                    commonRepository
                )
            }
            27 -> {
                val receiver = newsModule
                // For example, parametersOf(x, 5) with x a String gives firstParam x and
                // secondParam 5. Any parameters beyond index 1 are not read.
                val firstParam: String = holder.elementAt(0, String::class)
                // Expects a String at index 0 and an Int at index 1. Omitting one or swapping
                // their types fails when this definition is resolved.
                val secondParam: Int = holder.elementAt(1, Int::class)
                // As in mode 26, both parameters are read before any scope lookup, so a bad
                // parameter fails before dependencies are resolved.
                val interactors: NewsDetailContainerInteractors =
                    scope.get(NewsDetailContainerInteractors::class, null, null)
                val authRepository: IAuthRepository = scope.get(IAuthRepository::class, null, null)
                // Mode 27 is the only branch that resolves NewsQuestMissionObserver or
                // NewsDetailContainerInteractors.
                val observer: NewsQuestMissionObserver = scope.get(NewsQuestMissionObserver::class, null, null)
                // IArticleRepository is also resolved by mode 26, so both view models share
                // whichever definition the scope holds for it.
                val articleRepository: IArticleRepository = scope.get(IArticleRepository::class, null, null)
                // Repositories follow interactors and observer comes last, matching the
                // constructor rather than the lookup order.
                return NewsDetailContainerViewModel(
                    firstParam,
                    secondParam,
                    interactors,
                    articleRepository,
                    authRepository,
                    observer
                )
            }
            // Mode 28 is the highest mode with its own branch, and every value not matched above
            // reaches the else branch below.
            28 -> {
                val receiver = newsModule
                // EditorialMapper and ContentProcessor take no dependencies, so neither scope nor
                // holder is read.
                return EditorialMapper()
            }
            else -> {
                val receiver = newsModule
                return ContentProcessor()
            }
        }
    }
}
