/*
 * Fills a Koin module passed in by the caller with constructor-based definitions for the domain
 * layer, grouped by the feature packages of the imports. Each factoryOf or singleOf reads the
 * class's primary constructor. Koin asks for every parameter when the type is looked up, not when
 * this function runs, so the order of lines does not matter. The caller has to load the module
 * into Koin after this returns for any of these types to resolve.
 */
package media.idn.domain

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
import media.idn.domain.interactor.live.RefreshStreamerEntity
import media.idn.domain.interactor.live.SuggestionTopUp
import media.idn.domain.interactor.live.config.GetLiveCreateConfig
import media.idn.domain.interactor.live.config.GetLiveHeartBeatConfig
import media.idn.domain.interactor.live.config.GetLivePlusConfig
import media.idn.domain.interactor.live.config.GetLiveRoomAdsConfig
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.config.GetLiveRoomChatConfig
import media.idn.domain.interactor.live.config.GetLiveRoomChatModerationConfig
import media.idn.domain.interactor.live.config.GetLiveRoomExploreConfig
import media.idn.domain.interactor.live.config.GetLiveRoomGiftingConfig
import media.idn.domain.interactor.live.config.GetLiveRoomLandscapeConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSuggestionConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeDownConfig
import media.idn.domain.interactor.live.config.GetLiveRoomTopGifterConfig
import media.idn.domain.interactor.live.config.GetLiveSchedulingConfig
import media.idn.domain.interactor.live.config.GetLiveSuggestionConfig
import media.idn.domain.interactor.live.config.GetLiveWidgetSeeMoreConfig
import media.idn.domain.interactor.live.config.GetLoveLetterConfig
import media.idn.domain.interactor.norbeRia.GetMovieConfig
import media.idn.domain.interactor.norbeRia.GetMovieOrderConfig
import media.idn.domain.interactor.norbeRia.GetSubscriptionTnC
import media.idn.domain.interactor.payment.CheckoutPayment
import media.idn.domain.interactor.payment.GetLastPendingPayment
import media.idn.domain.interactor.quest.ClaimMissionRewards
import media.idn.domain.interactor.referral.ClaimReferralCode
import media.idn.domain.interactor.referral.ClaimReward
import media.idn.domain.interactor.referral.GetFriendsProgress
import media.idn.domain.interactor.referral.GetReferralAvailability
import media.idn.domain.interactor.referral.GetReferralBanner
import media.idn.domain.interactor.referral.GetReferralCode
import media.idn.domain.interactor.referral.GetSocialShare
import media.idn.domain.interactor.referral.RemindFriendProgress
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
import media.idn.domain.interactor.tier.SubscribeTierLevelChange
import media.idn.domain.interactor.user.GetRankWriter
import media.idn.domain.interactor.user.GetUserArticles
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

/**
 * The domain interactors and remote config readers, each made from the repositories and settings
 * Koin holds: a new one per lookup, except the logger whitelist and the gold history config,
 * which are shared. (GetLiveRoomSwipeClearConfig, GetQuestConfig and ShareLiveRoom come with the
 * live room and core.)
 */
fun defineDomainModule(module: Module) {
    // Each lookup of a factory builds a new object, so two screens asking for GetAccount get
    // separate instances and share nothing through them; any state they share has to live in their
    // dependencies.
    module.factoryOf(::GetAccount)
    module.factoryOf(::RemoveAccount)
    module.factoryOf(::SaveAccount)
    module.factoryOf(::ClearHistory)
    module.factoryOf(::GetMyProfile)
    module.factoryOf(::RegisterUserDevice)
    // A definition binds only the constructed class, not interfaces it may implement, so callers
    // must request the concrete type, e.g. GetAccountStoreDeviceConfig itself.
    module.factoryOf(::GetAccountStoreDeviceConfig)
    module.factoryOf(::GetAppRemoteConfig)
    module.factoryOf(::NightModeAppConfig)
    module.factoryOf(::HomeHighlightCreateContentConfig)
    module.factoryOf(::ProfileHighlightCreateContent)
    module.factoryOf(::GeneratedUuidAppConfig)
    module.factoryOf(::EventTrackingLimitRemoteConfig)
    module.factoryOf(::GetForceUpdateConfig)
    module.factoryOf(::GetGeofenceConfig)
    module.factoryOf(::GetSettingsSupportConfig)
    module.factoryOf(::GetTierGeneralConfig)
    module.factoryOf(::InitAppConfig)
    module.factoryOf(::OverviewPageConfig)
    // With singleOf, the first lookup builds the reader and every later one returns that same
    // object for the life of the Koin application, so anything it holds in fields is seen by all
    // callers.
    module.singleOf(::GetLoggerWhitelist)
    // LoadAuth and RemoveAuth get their dependencies at lookup time, so asking for them before the
    // modules that supply those dependencies are loaded fails.
    module.factoryOf(::LoadAuth)
    module.factoryOf(::RemoveAuth)
    module.factoryOf(::GetAuthUserAttrConfig)
    module.factoryOf(::FeatureOnboardingConfig)
    // GetEvents appears after the home block, which changes nothing because Koin resolves by type,
    // not by position.
    module.factoryOf(::GetExplore)
    module.factoryOf(::SaveTopics)
    module.factoryOf(::GetHomeArticles)
    // Registered among the home entries though its class sits in the quiz config package;
    // placement has no effect on resolution.
    module.factoryOf(::GetQuizHomeAdsConfig)
    module.factoryOf(::GetHomeHighlight)
    module.factoryOf(::GetHomeHeadlineLegacy)
    module.factoryOf(::GetHomeHeadline)
    module.factoryOf(::GetHomeHighlightConfig)
    module.factoryOf(::GetHomeAdsConfig)
    module.factoryOf(::GetEvents)
    module.factoryOf(::EndLiveStream)
    // Turning any of these factories into singleOf would make one shared instance, which matters
    // for any class that keeps fields between calls.
    module.factoryOf(::GetLiveRoomStatistic)
    module.factoryOf(::RefreshStreamerEntity)
    module.factoryOf(::GetLivePlusConfig)
    module.factoryOf(::GetLiveRoomAdsConfig)
    module.factoryOf(::GetLiveCreateConfig)
    module.factoryOf(::GetLiveRoomChatConfig)
    // LiveChatSession is a factory, so each caller gets its own session object; two places that
    // need one session must pass the same instance between them rather than look it up twice.
    module.factoryOf(::LiveChatSession)
    module.factoryOf(::GetLiveRoomChatModerationConfig)
    module.factoryOf(::GetLiveRoomExploreConfig)
    module.factoryOf(::GetLiveRoomGiftingConfig)
    module.factoryOf(::GetLiveRoomLandscapeConfig)
    module.factoryOf(::GetLiveRoomSuggestionConfig)
    module.factoryOf(::GetLiveRoomSwipeDownConfig)
    module.factoryOf(::GetLiveRoomTopGifterConfig)
    module.factoryOf(::GetLiveSuggestionConfig)
    module.factoryOf(::GetLiveSchedulingConfig)
    module.factoryOf(::GetLiveHeartBeatConfig)
    module.factoryOf(::GetLoveLetterConfig)
    module.factoryOf(::GetMovieOrderConfig)
    module.factoryOf(::GetMovieConfig)
    module.factoryOf(::DeleteLiveStream)
    module.factoryOf(::SuggestionTopUp)
    module.factoryOf(::GetSortedLiveRoomCards)
    module.factoryOf(::GetLiveRoomSettingsConfig)
    module.factoryOf(::GetLiveWidgetSeeMoreConfig)
    module.factoryOf(::GetArticleAdultWarningConfig)
    // Koin keeps no factory instance, so a screen that holds its interactor in a field keeps using
    // that one object while later lookups get fresh ones.
    module.factoryOf(::GetNewsSwipeGestureConfig)
    // If a constructor parameter has no definition in any loaded module, looking up that
    // interactor throws at run time, not at startup; adding a parameter to one of these classes
    // needs a matching definition elsewhere.
    module.factoryOf(::GetArticle)
    module.factoryOf(::GetNavigationArticle)
    module.factoryOf(::IncrementView)
    module.factoryOf(::GetNewsDetailAdsRemoteConfig)
    module.factoryOf(::GetNewsNextSectionRemoteConfig)
    module.factoryOf(::GetNewsNextSectionNavigationRemoteConfig)
    module.factoryOf(::GetArticleOpenSearchConfig)
    module.factoryOf(::GetNewsDetailPreviewConfig)
    module.factoryOf(::GetArticleRelateSwipeConfig)
    module.factoryOf(::GetArticleBackStepSuggestionConfig)
    module.factoryOf(::GetArticleCommunityWriterConfig)
    module.factoryOf(::GetPreviewArticle)
    module.factoryOf(::GetArticleNonCrawled)
    // Quest and referral interactors follow; GetQuestDetail sits a little further down but is
    // registered the same way.
    module.factoryOf(::ClaimMissionRewards)
    module.factoryOf(::ClaimReferralCode)
    module.factoryOf(::ClaimReward)
    module.factoryOf(::GetFriendsProgress)
    module.factoryOf(::GetReferralAvailability)
    module.factoryOf(::GetReferralBanner)
    module.factoryOf(::GetReferralCode)
    module.factoryOf(::GetSocialShare)
    module.factoryOf(::RemindFriendProgress)
    module.factoryOf(::GetQuestDetail)
    module.factoryOf(::GetQuiz)
    module.factoryOf(::GetQuizNextNavigationRemoteConfig)
    // The four keyword interactors are separate factories; whatever keeps the saved list
    // consistent lies in their dependencies, not in any instance shared here.
    module.factoryOf(::SaveKeyword)
    module.factoryOf(::RemoveKeyword)
    module.factoryOf(::RemoveAllKeyword)
    module.factoryOf(::GetKeywords)
    module.factoryOf(::GetRecommendationArticle)
    module.factoryOf(::GetRecommendationQuiz)
    module.factoryOf(::GetUserArticles)
    module.factoryOf(::GetRankWriter)
    module.factoryOf(::GetGoldPackages)
    module.factoryOf(::GetGoldHistories)
    // The second shared definition here: like the logger whitelist, it is built once on first
    // lookup, while GetGoldHistories beside it is made anew each time.
    module.singleOf(::GetGoldHistoryConfig)
    // A new CheckoutPayment per lookup means no field values carry from one lookup to the next.
    module.factoryOf(::CheckoutPayment)
    module.factoryOf(::GetLastPendingPayment)
    module.factoryOf(::GetInAppBrowserWhitelistConfig)
    // A factory, so each lookup gives a separate subscriber object; what it subscribes to is
    // decided by its own code and dependencies.
    module.factoryOf(::SubscribeTierLevelChange)
    module.factoryOf(::TierHowToPlayInteractor)
    module.factoryOf(::GetSubscriptionTnC)
}
