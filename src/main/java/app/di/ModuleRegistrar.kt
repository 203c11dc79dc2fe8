/*
 * Dispatches on a fixed index so that one Function1 class can serve many small call sites. Indices
 * 0 to 6 read the name of a tag view object, and every other index fills a Koin Module with
 * definitions. Each call site builds a ModuleRegistrar with its own index and passes either a tag
 * or a module to invoke. The index is a val set at construction, so one instance always takes the
 * same branch. The module branches register database, domain interactor, news and deeplink
 * definitions and return Unit; configureNewsModule holds the news registrations that index 9 hands
 * off to. The numbered KoinFactoryDefinition, KoinDefinitionSwitch and DeeplinkRoutingFunction
 * objects supply how each type is built when Koin resolves it, and no state is shared between
 * ModuleRegistrar instances.
 */
package app.di

import app.koin.definitions.KoinDefinitionSwitch
import app.koin.definitions.KoinFactoryDefinition
import app.news.deeplink.DeeplinkRoutingFunction
import media.idn.database.IDNDatabase
import media.idn.database.IDatabase
import media.idn.domain.interactor.account.ClearHistory
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.GetMyProfile
import media.idn.domain.interactor.account.RegisterUserDevice
import media.idn.domain.interactor.account.RemoveAccount
import media.idn.domain.interactor.account.SaveAccount
import media.idn.domain.interactor.account.config.GetAccountStoreDeviceConfig
import media.idn.domain.interactor.appConfig.EventTrackingLimitRemoteConfig
import media.idn.domain.interactor.appConfig.GeneratedUuidAppConfig
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.interactor.appConfig.GetForceUpdateConfig
import media.idn.domain.interactor.appConfig.GetGeofenceConfig
import media.idn.domain.interactor.appConfig.GetLoggerWhitelist
import media.idn.domain.interactor.appConfig.GetSettingsSupportConfig
import media.idn.domain.interactor.appConfig.GetTierGeneralConfig
import media.idn.domain.interactor.appConfig.HomeHighlightCreateContentConfig
import media.idn.domain.interactor.appConfig.InitAppConfig
import media.idn.domain.interactor.appConfig.NightModeAppConfig
import media.idn.domain.interactor.appConfig.OverviewPageConfig
import media.idn.domain.interactor.appConfig.ProfileHighlightCreateContent
import media.idn.domain.interactor.article.GetArticle
import media.idn.domain.interactor.article.GetArticleNonCrawled
import media.idn.domain.interactor.article.GetNavigationArticle
import media.idn.domain.interactor.article.GetPreviewArticle
import media.idn.domain.interactor.article.IncrementView
import media.idn.domain.interactor.article.config.GetArticleAdultWarningConfig
import media.idn.domain.interactor.article.config.GetArticleBackStepSuggestionConfig
import media.idn.domain.interactor.article.config.GetArticleCommunityWriterConfig
import media.idn.domain.interactor.article.config.GetArticleOpenSearchConfig
import media.idn.domain.interactor.article.config.GetArticleRelateSwipeConfig
import media.idn.domain.interactor.article.config.GetNewsDetailAdsRemoteConfig
import media.idn.domain.interactor.article.config.GetNewsDetailPreviewConfig
import media.idn.domain.interactor.article.config.GetNewsNextSectionNavigationRemoteConfig
import media.idn.domain.interactor.article.config.GetNewsNextSectionRemoteConfig
import media.idn.domain.interactor.article.config.GetNewsSwipeGestureConfig
import media.idn.domain.interactor.auth.LoadAuth
import media.idn.domain.interactor.auth.RemoveAuth
import media.idn.domain.interactor.auth.config.GetAuthUserAttrConfig
import media.idn.domain.interactor.common.TierHowToPlayInteractor
import media.idn.domain.interactor.common.config.FeatureOnboardingConfig
import media.idn.domain.interactor.explore.GetEvents
import media.idn.domain.interactor.explore.GetExplore
import media.idn.domain.interactor.explore.SaveTopics
import media.idn.domain.interactor.gold.GetGoldHistories
import media.idn.domain.interactor.gold.GetGoldPackages
import media.idn.domain.interactor.gold.config.GetGoldHistoryConfig
import media.idn.domain.interactor.home.GetHomeArticles
import media.idn.domain.interactor.home.GetHomeHeadline
import media.idn.domain.interactor.home.GetHomeHeadlineLegacy
import media.idn.domain.interactor.home.GetHomeHighlight
import media.idn.domain.interactor.home.config.GetHomeAdsConfig
import media.idn.domain.interactor.home.config.GetHomeHighlightConfig
import media.idn.domain.interactor.inAppBrowser.GetInAppBrowserWhitelistConfig
import media.idn.domain.interactor.live.DeleteLiveStream
import media.idn.domain.interactor.live.EndLiveStream
import media.idn.domain.interactor.live.GetLiveRoomStatistic
import media.idn.domain.interactor.live.GetSortedLiveRoomCards
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.RefreshStreamerEntity
import media.idn.domain.interactor.live.ShareLiveRoom
import media.idn.domain.interactor.live.SuggestionTopUp
import media.idn.domain.interactor.live.config.GetLiveCreateConfig
import media.idn.domain.interactor.live.config.GetLiveHeartBeatConfig
import media.idn.domain.interactor.live.config.GetLivePlusConfig
import media.idn.domain.interactor.live.config.GetLiveRoomAdsConfig
import media.idn.domain.interactor.live.config.GetLiveRoomChatConfig
import media.idn.domain.interactor.live.config.GetLiveRoomChatModerationConfig
import media.idn.domain.interactor.live.config.GetLiveRoomExploreConfig
import media.idn.domain.interactor.live.config.GetLiveRoomGiftingConfig
import media.idn.domain.interactor.live.config.GetLiveRoomLandscapeConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSuggestionConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeClearConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeDownConfig
import media.idn.domain.interactor.live.config.GetLiveRoomTopGifterConfig
import media.idn.domain.interactor.live.config.GetLiveSchedulingConfig
import media.idn.domain.interactor.live.config.GetLiveSuggestionConfig
import media.idn.domain.interactor.live.config.GetLiveWidgetSeeMoreConfig
import media.idn.domain.interactor.live.config.GetLoveLetterConfig
import media.idn.domain.interactor.payment.CheckoutPayment
import media.idn.domain.interactor.payment.GetLastPendingPayment
import media.idn.domain.interactor.quest.ClaimMissionRewards
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.interactor.quest.GetQuestDetail
import media.idn.domain.interactor.quiz.GetQuiz
import media.idn.domain.interactor.quiz.config.GetQuizHomeAdsConfig
import media.idn.domain.interactor.quiz.config.GetQuizNextNavigationRemoteConfig
import media.idn.domain.interactor.search.GetKeywords
import media.idn.domain.interactor.search.GetRecommendationArticle
import media.idn.domain.interactor.search.GetRecommendationQuiz
import media.idn.domain.interactor.search.RemoveAllKeyword
import media.idn.domain.interactor.search.RemoveKeyword
import media.idn.domain.interactor.search.SaveKeyword
import media.idn.domain.interactor.norbeRia.GetMovieConfig
import media.idn.domain.interactor.norbeRia.GetMovieOrderConfig
import media.idn.domain.interactor.norbeRia.GetSubscriptionTnC
import media.idn.domain.interactor.tier.SubscribeTierLevelChange
import media.idn.domain.interactor.user.GetRankWriter
import media.idn.domain.interactor.user.GetUserArticles
import media.idn.navigation.INewsRouter
import media.idn.news.framework.NewsRemoteConfig
import media.idn.news.framework.interactor.NewsDetailContainerInteractors
import media.idn.news.framework.interactor.NewsDetailInteractors
import media.idn.news.framework.interactor.NewsDetailPreviewContainerInteractors
import media.idn.news.framework.interactor.NewsHomeInteractors
import media.idn.news.framework.interactor.RelatedNewsInteractors
import media.idn.news.framework.util.ContentProcessor
import media.idn.news.navigation.NewsRouter
import media.idn.news.navigation.NewsSchemeDeeplinkRouting
import media.idn.news.presentation.detail.NewsDetailViewModel
import media.idn.news.presentation.detail.container.NewsDetailContainerViewModel
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewModel
import media.idn.news.presentation.home.NewsHomeViewModel
import media.idn.news.presentation.profile.NewsProfileViewModel
import media.idn.news.presentation.relatednews.RelatedNewsViewModel
import media.idn.shortmovie.presentation.detail.NorbeRiaDetailDataView
import media.idn.shortmovie.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Shared function for several call sites: selects tag names for tracking
 * or fills a Koin module, depending on [index].
 */
class ModuleRegistrar(val index: Int) : Function1<Any?, Any?> {

    /**
     * Fills the given Koin Module with news remote config sections, the router, interactor
     * bundles, view models, an editorial mapper and the content processor, then returns Unit so
     * invoke can return it as its Any? result. The argument must be a Module: anything else, null
     * included, makes the cast throw before any definition is added.
     */
    private fun configureNewsModule(value: Any?): Any {
        val module = value as Module
        // Each remote config section gets its own numbered KoinFactoryDefinition. Because it is
        // registered with factory, Koin runs that definition again on every lookup, so no
        // NewsRemoteConfig section object is kept between injections.
        val singleInstanceFactory1 = KoinFactoryDefinition(21)
        module.factory<NewsRemoteConfig.Detail>(definition = singleInstanceFactory1)
        val singleInstanceFactory2 = KoinFactoryDefinition(22)
        module.factory<NewsRemoteConfig.Home>(definition = singleInstanceFactory2)
        val singleInstanceFactory3 = KoinFactoryDefinition(23)
        module.factory<NewsRemoteConfig.HomeTrendingSection>(definition = singleInstanceFactory3)
        val singleInstanceFactory4 = KoinFactoryDefinition(24)
        module.factory<NewsRemoteConfig.HomeTagSection>(definition = singleInstanceFactory4)
        // factoryOf builds NewsRouter from its constructor and resolves each parameter from Koin
        // at lookup time. bind adds INewsRouter as a second key for the same definition, so code
        // that asks for the interface also receives a fresh NewsRouter.
        module.factoryOf(::NewsRouter).bind(INewsRouter::class)
        module.factoryOf(::NewsDetailInteractors)
        val singleInstanceFactory7 = KoinFactoryDefinition(25)
        // NewsHomeInteractors uses an explicit definition object, while the neighbouring
        // interactor bundles use constructor references. Both forms stay factories, so each
        // injection gets a new bundle.
        module.factory<NewsHomeInteractors>(definition = singleInstanceFactory7)
        module.factoryOf(::NewsDetailContainerInteractors)
        module.factoryOf(::RelatedNewsInteractors)
        module.factoryOf(::NewsDetailPreviewContainerInteractors)
        // viewModelOf registers a view model definition built from each constructor, with the
        // constructor parameters resolved from Koin when the view model is requested.
        module.viewModelOf(::NewsHomeViewModel)
        module.viewModelOf(::NewsProfileViewModel)
        val singleInstanceFactory13 = KoinFactoryDefinition(26)
        // NewsDetailPreviewContainerViewModel is registered with plain factory rather than
        // viewModelOf, so Koin holds it as an ordinary factory definition. Its numbered
        // KoinFactoryDefinition supplies the construction.
        module.factory<NewsDetailPreviewContainerViewModel>(definition = singleInstanceFactory13)
        module.viewModelOf(::NewsDetailViewModel)
        val singleInstanceFactory15 = KoinFactoryDefinition(27)
        // NewsDetailContainerViewModel follows the same pattern as the preview container: a plain
        // factory backed by a numbered KoinFactoryDefinition.
        module.factory<NewsDetailContainerViewModel>(definition = singleInstanceFactory15)
        module.viewModelOf(::RelatedNewsViewModel)
        // Koin keys a definition by its class and qualifier, and the type arguments of Function1
        // are erased. Without this name the mapper would share its key with any other Function1
        // definition in the same context. Consumers must request it with the same named qualifier.
        val qualifier = named("mapper_detail_editorial")
        val singleInstanceFactory17 = KoinFactoryDefinition(28)
        module.factory<Function1<Any?, Any?>>(
            qualifier = qualifier,
            definition = singleInstanceFactory17
        )
        val singleInstanceFactory18 = KoinFactoryDefinition(29)
        // ContentProcessor is the only single in this module. Koin creates it once, on first
        // lookup, and every later injection in the same Koin context receives that same instance.
        module.single<ContentProcessor>(definition = singleInstanceFactory18)
        // Unit is returned explicitly because the declared return type is Any, not Unit.
        return Unit
    }

    /**
     * Chooses behaviour by the index fixed at construction. For example, ModuleRegistrar(6) given
     * a ShortMovieHomeDataView.Tag returns that tag's name. ModuleRegistrar(9) given a Module
     * fills it through configureNewsModule and returns Unit. Every branch casts p1 first, so an
     * argument of the wrong type for the index, or null, throws instead of returning null.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            // Index 0 is the only branch for recommendation tags, which are nested under
            // NorbeRiaRecommendationDataView.Item rather than under the detail view's Tag type.
            val _this = p1 as NorbeRiaRecommendationDataView.Item.Tag
            _this.name
        }

        // Indices 1 to 5 behave the same: each casts to NorbeRiaDetailDataView.Tag and returns
        // its name.
        1 -> {
            val _this = p1 as NorbeRiaDetailDataView.Tag
            _this.name
        }

        2 -> {
            val _this = p1 as NorbeRiaDetailDataView.Tag
            _this.name
        }

        3 -> {
            val _this = p1 as NorbeRiaDetailDataView.Tag
            _this.name
        }

        4 -> {
            val _this = p1 as NorbeRiaDetailDataView.Tag
            _this.name
        }

        5 -> {
            val _this = p1 as NorbeRiaDetailDataView.Tag
            _this.name
        }

        6 -> {
            // Index 6 is the only branch for the short movie home tag type.
            val _this = p1 as ShortMovieHomeDataView.Tag
            _this.name
        }

        7 -> {
            // Index 7 registers the database. A tag passed with this index makes the cast throw.
            val _this = p1 as Module
            val singleInstanceFactory = KoinDefinitionSwitch(3)
            // single means one IDNDatabase per Koin context, created on first lookup. bind makes
            // the same instance answer requests for IDatabase, so consumers of either type share
            // one database object.
            val single = _this.single<IDNDatabase>(definition = singleInstanceFactory)
            single.bind(IDatabase::class)
            Unit
        }

        8 -> {
            // Index 8 registers the domain layer in one module: account, app config, auth,
            // explore, home, live, movie, article, quest, quiz, search, user, gold, payment,
            // in-app browser and tier interactors and their configs.
            val _this = p1 as Module

            // Types with a numbered KoinDefinitionSwitch or KoinFactoryDefinition get an explicit
            // definition object. The rest use factoryOf, which calls the constructor and resolves
            // every parameter from Koin. Each parameter type must therefore be registered in some
            // loaded module, or the lookup fails when the interactor is first injected.
            val singleInstanceFactory = KoinDefinitionSwitch(14)
            _this.factory<GetAccount>(definition = singleInstanceFactory)
            _this.factoryOf(::RemoveAccount)
            _this.factoryOf(::SaveAccount)
            val singleInstanceFactory3 = KoinDefinitionSwitch(6)
            _this.factory<ClearHistory>(definition = singleInstanceFactory3)
            val singleInstanceFactory4 = KoinDefinitionSwitch(18)
            _this.factory<GetMyProfile>(definition = singleInstanceFactory4)
            val singleInstanceFactory5 = KoinFactoryDefinition(0)
            _this.factory<RegisterUserDevice>(definition = singleInstanceFactory5)
            _this.factoryOf(::GetAccountStoreDeviceConfig)
            val singleInstanceFactory7 = KoinFactoryDefinition(9)
            // From here the app config entries are registered. Like the account entries above,
            // they are factories, so each lookup builds a fresh config reader.
            _this.factory<GetAppRemoteConfig>(definition = singleInstanceFactory7)
            val singleInstanceFactory8 = KoinFactoryDefinition(10)
            _this.factory<NightModeAppConfig>(definition = singleInstanceFactory8)
            val singleInstanceFactory9 = KoinFactoryDefinition(11)
            _this.factory<HomeHighlightCreateContentConfig>(definition = singleInstanceFactory9)
            val singleInstanceFactory10 = KoinFactoryDefinition(12)
            _this.factory<ProfileHighlightCreateContent>(definition = singleInstanceFactory10)
            val singleInstanceFactory11 = KoinFactoryDefinition(13)
            _this.factory<GeneratedUuidAppConfig>(definition = singleInstanceFactory11)
            _this.factoryOf(::EventTrackingLimitRemoteConfig)
            _this.factoryOf(::GetForceUpdateConfig)
            _this.factoryOf(::GetGeofenceConfig)
            _this.factoryOf(::GetSettingsSupportConfig)
            _this.factoryOf(::GetTierGeneralConfig)
            _this.factoryOf(::InitAppConfig)
            _this.factoryOf(::OverviewPageConfig)
            // GetLoggerWhitelist is a single, so one instance is shared by all consumers. The
            // factories around it yield a new object on every lookup.
            _this.singleOf(::GetLoggerWhitelist)
            // This KoinFactoryDefinition(14) is an instance of a different class from the
            // KoinDefinitionSwitch(14) given to GetAccount. Sharing the number does not make the
            // two registrations share a definition object.
            val singleInstanceFactory20 = KoinFactoryDefinition(14)
            _this.factory<LoadAuth>(definition = singleInstanceFactory20)
            val singleInstanceFactory21 = KoinDefinitionSwitch(25)
            _this.factory<RemoveAuth>(definition = singleInstanceFactory21)
            _this.factoryOf(::GetAuthUserAttrConfig)
            _this.factoryOf(::FeatureOnboardingConfig)
            val singleInstanceFactory24 = KoinFactoryDefinition(6)
            _this.factory<GetExplore>(definition = singleInstanceFactory24)
            val singleInstanceFactory25 = KoinFactoryDefinition(15)
            _this.factory<SaveTopics>(definition = singleInstanceFactory25)
            _this.factoryOf(::GetHomeArticles)
            _this.factoryOf(::GetQuizHomeAdsConfig)
            val singleInstanceFactory28 = KoinFactoryDefinition(16)
            _this.factory<GetHomeHighlight>(definition = singleInstanceFactory28)
            val singleInstanceFactory29 = KoinFactoryDefinition(17)
            _this.factory<GetHomeHeadlineLegacy>(definition = singleInstanceFactory29)
            _this.factoryOf(::GetHomeHeadline)
            _this.factoryOf(::GetHomeHighlightConfig)
            _this.factoryOf(::GetHomeAdsConfig)
            val singleInstanceFactory33 = KoinFactoryDefinition(18)
            _this.factory<GetEvents>(definition = singleInstanceFactory33)
            val singleInstanceFactory34 = KoinFactoryDefinition(19)
            // The live stream entries follow, mixing KoinFactoryDefinition, KoinDefinitionSwitch
            // and factoryOf. All of them through LiveChatSession are factories, so live room
            // configs and sessions are rebuilt on each lookup.
            _this.factory<EndLiveStream>(definition = singleInstanceFactory34)
            val singleInstanceFactory35 = KoinFactoryDefinition(20)
            _this.factory<GetLiveRoomStatistic>(definition = singleInstanceFactory35)
            val singleInstanceFactory36 = KoinDefinitionSwitch(4)
            _this.factory<RefreshStreamerEntity>(definition = singleInstanceFactory36)
            _this.factoryOf(::GetLivePlusConfig)
            _this.factoryOf(::GetLiveRoomAdsConfig)
            _this.factoryOf(::GetLiveCreateConfig)
            val singleInstanceFactory40 = KoinDefinitionSwitch(5)
            _this.factory<GetLiveRoomChatConfig>(definition = singleInstanceFactory40)
            _this.factoryOf(::GetLiveRoomChatModerationConfig)
            val singleInstanceFactory42 = KoinDefinitionSwitch(7)
            _this.factory<GetLiveRoomExploreConfig>(definition = singleInstanceFactory42)
            val singleInstanceFactory43 = KoinDefinitionSwitch(8)
            _this.factory<GetLiveRoomGiftingConfig>(definition = singleInstanceFactory43)
            val singleInstanceFactory44 = KoinDefinitionSwitch(9)
            _this.factory<GetLiveRoomLandscapeConfig>(definition = singleInstanceFactory44)
            _this.factoryOf(::GetLiveRoomSuggestionConfig)
            val singleInstanceFactory46 = KoinDefinitionSwitch(10)
            _this.factory<GetLiveRoomSwipeClearConfig>(definition = singleInstanceFactory46)
            val singleInstanceFactory47 = KoinDefinitionSwitch(11)
            _this.factory<GetLiveRoomSwipeDownConfig>(definition = singleInstanceFactory47)
            val singleInstanceFactory48 = KoinDefinitionSwitch(12)
            _this.factory<GetLiveRoomTopGifterConfig>(definition = singleInstanceFactory48)
            val singleInstanceFactory49 = KoinDefinitionSwitch(13)
            _this.factory<GetLiveSuggestionConfig>(definition = singleInstanceFactory49)
            _this.factoryOf(::GetLiveSchedulingConfig)
            _this.factoryOf(::GetLiveHeartBeatConfig)
            _this.factoryOf(::GetLoveLetterConfig)
            // The movie order and movie config readers are constructor-built factories registered
            // within the live block.
            _this.factoryOf(::GetMovieOrderConfig)
            _this.factoryOf(::GetMovieConfig)
            val singleInstanceFactory55 = KoinDefinitionSwitch(15)
            _this.factory<ShareLiveRoom>(definition = singleInstanceFactory55)
            val singleInstanceFactory56 = KoinDefinitionSwitch(16)
            _this.factory<DeleteLiveStream>(definition = singleInstanceFactory56)
            _this.factoryOf(::SuggestionTopUp)
            _this.factoryOf(::GetSortedLiveRoomCards)
            _this.factoryOf(::GetLiveRoomSettingsConfig)
            _this.factoryOf(::GetLiveWidgetSeeMoreConfig)
            _this.factoryOf(::LiveChatSession)
            val singleInstanceFactory62 = KoinDefinitionSwitch(17)
            // The article entries follow: detail configs, article loading, view counting and
            // preview loading, all as factories.
            _this.factory<GetArticleAdultWarningConfig>(definition = singleInstanceFactory62)
            _this.factoryOf(::GetNewsSwipeGestureConfig)
            _this.factoryOf(::GetArticle)
            _this.factoryOf(::GetNavigationArticle)
            val singleInstanceFactory66 = KoinDefinitionSwitch(19)
            _this.factory<IncrementView>(definition = singleInstanceFactory66)
            _this.factoryOf(::GetNewsDetailAdsRemoteConfig)
            _this.factoryOf(::GetNewsNextSectionRemoteConfig)
            _this.factoryOf(::GetNewsNextSectionNavigationRemoteConfig)
            _this.factoryOf(::GetArticleOpenSearchConfig)
            _this.factoryOf(::GetNewsDetailPreviewConfig)
            _this.factoryOf(::GetArticleRelateSwipeConfig)
            _this.factoryOf(::GetArticleBackStepSuggestionConfig)
            _this.factoryOf(::GetNewsDetailPreviewConfig)
            _this.factoryOf(::GetArticleRelateSwipeConfig)
            _this.factoryOf(::GetArticleBackStepSuggestionConfig)
            _this.factoryOf(::GetArticleCommunityWriterConfig)
            _this.factoryOf(::GetPreviewArticle)
            val singleInstanceFactory79 = KoinDefinitionSwitch(20)
            // GetArticleNonCrawled uses a switch definition, unlike GetArticle and
            // GetPreviewArticle, which are built straight from their constructors.
            _this.factory<GetArticleNonCrawled>(definition = singleInstanceFactory79)
            val singleInstanceFactory80 = KoinDefinitionSwitch(21)
            // Quest entries follow: reward claiming and quest detail use switch definitions, and
            // GetQuestConfig is constructor-built.
            _this.factory<ClaimMissionRewards>(definition = singleInstanceFactory80)
            val singleInstanceFactory81 = KoinDefinitionSwitch(22)
            _this.factory<GetQuestDetail>(definition = singleInstanceFactory81)
            _this.factoryOf(::GetQuestConfig)
            val singleInstanceFactory83 = KoinDefinitionSwitch(23)
            // GetQuiz and the quiz navigation config are registered as factories.
            _this.factory<GetQuiz>(definition = singleInstanceFactory83)
            _this.factoryOf(::GetQuizNextNavigationRemoteConfig)
            val singleInstanceFactory85 = KoinDefinitionSwitch(24)
            // The search keyword entries follow. Save, remove, remove-all and get each have their
            // own KoinDefinitionSwitch object.
            _this.factory<SaveKeyword>(definition = singleInstanceFactory85)
            val singleInstanceFactory86 = KoinDefinitionSwitch(26)
            _this.factory<RemoveKeyword>(definition = singleInstanceFactory86)
            val singleInstanceFactory87 = KoinDefinitionSwitch(27)
            _this.factory<RemoveAllKeyword>(definition = singleInstanceFactory87)
            val singleInstanceFactory88 = KoinDefinitionSwitch(28)
            _this.factory<GetKeywords>(definition = singleInstanceFactory88)
            val singleInstanceFactory89 = KoinDefinitionSwitch(29)
            _this.factory<GetRecommendationArticle>(definition = singleInstanceFactory89)
            val singleInstanceFactory90 = KoinFactoryDefinition(1)
            // From here the numbered definitions switch back to KoinFactoryDefinition for
            // recommendation, user, gold and payment types.
            _this.factory<GetRecommendationQuiz>(definition = singleInstanceFactory90)
            val singleInstanceFactory91 = KoinFactoryDefinition(2)
            _this.factory<GetUserArticles>(definition = singleInstanceFactory91)
            val singleInstanceFactory92 = KoinFactoryDefinition(3)
            _this.factory<GetRankWriter>(definition = singleInstanceFactory92)
            val singleInstanceFactory93 = KoinFactoryDefinition(4)
            _this.factory<GetGoldPackages>(definition = singleInstanceFactory93)
            val singleInstanceFactory94 = KoinFactoryDefinition(5)
            _this.factory<GetGoldHistories>(definition = singleInstanceFactory94)
            // GetGoldHistoryConfig is a single, like GetLoggerWhitelist. The gold history and
            // package readers beside it stay factories.
            _this.singleOf(::GetGoldHistoryConfig)
            val singleInstanceFactory97 = KoinFactoryDefinition(7)
            _this.factory<CheckoutPayment>(definition = singleInstanceFactory97)
            val singleInstanceFactory98 = KoinFactoryDefinition(8)
            _this.factory<GetLastPendingPayment>(definition = singleInstanceFactory98)
            // The in-app browser whitelist config and the tier and subscription entries are
            // constructor-built factories.
            _this.factoryOf(::GetInAppBrowserWhitelistConfig)
            _this.factoryOf(::SubscribeTierLevelChange)
            _this.factoryOf(::TierHowToPlayInteractor)
            _this.factoryOf(::GetSubscriptionTnC)
            // The branch runs for its side effects on the module, so Unit is its value.
            Unit
        }

        // Index 9 delegates to configureNewsModule, which returns Unit like the other module
        // branches.
        9 -> configureNewsModule(p1)
        else -> {
            // Any index not matched above, including negatives and values above 9, lands here and
            // is treated as a module branch. A tag passed with such an index makes this cast
            // throw.
            val _this = p1 as Module
            // DeeplinkRoutingFunction(0) supplies the construction. Because the definition is a
            // single, its result is kept and shared by every lookup.
            val singleInstanceFactory = DeeplinkRoutingFunction(0)
            // createdAtStart = true makes Koin build the NewsSchemeDeeplinkRouting instance when
            // the Koin context starts instead of on first lookup. Construction errors therefore
            // surface at startup, and the routing exists before anything asks for it.
            _this.single<NewsSchemeDeeplinkRouting>(createdAtStart = true, definition = singleInstanceFactory)
            Unit
        }
    }
}
