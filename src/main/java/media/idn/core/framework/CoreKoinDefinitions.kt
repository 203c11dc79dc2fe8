/*
 * Declares the Koin modules that build the core, CleverTap, user, pub-sub, quiz and deeplink
 * objects the app resolves by type. Each entry uses one of three lifetimes: single makes one
 * shared instance, factory makes a new one on each get, and viewModel scopes an instance to its
 * ViewModel owner. Entries that destructure a lambda argument expect the caller to pass those
 * values, in that order, through parametersOf. IDNSchemeDeeplinkModule and
 * QuizRouteSchemeDeeplinkModule share one qualified mutable map, which the quiz route writes into,
 * so both must be loaded together. The CleverTap singleton pulls its three listeners from the same
 * module when it is created.
 */
package media.idn.core.framework

import android.content.Context

import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.remoteConfig

import media.idn.core.framework.worker.quest.NewsQuestMissionObserver
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.SessionViewModel
import media.idn.core.presentation.eventTracker.EventTrackerLogActivityLifecycleCallbacks
import media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription.AvailableSubscriptionViewModel
import media.idn.core.framework.interactor.TopUpGoldBottomSheetInteractors
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheetViewModel
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.FeatureOnboardingDataView
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.FeaturesOnboardingBottomSheetViewModel
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding.FeatureOnboardingDataView as FeatureOnboardingDataViewV2
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding.FeaturesOnboardingBottomSheetViewModel as FeaturesOnboardingBottomSheetViewModelV2
import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheetViewModel
import media.idn.core.presentation.widget.bottomsheet.topup.verification.TopUpGoldVerificationViewModel
import media.idn.core.presentation.widget.tier.UserTierLevelChangeViewModel
import media.idn.core.util.appsflyer.IDNAppsFlyer
import media.idn.core.util.clevertap.IDNCleverTap
import media.idn.core.util.clevertap.IDNCleverTapGeofenceEventListener
import media.idn.core.util.clevertap.IDNCleverTapInAppNotificationButtonListener
import media.idn.core.util.clevertap.IDNCleverTapLocationUpdatesListener
import media.idn.core.util.clevertap.IDNCleverTapProcessor
import media.idn.core.util.clevertap.IDNCleverTapPushAmpListener
import media.idn.core.util.clevertap.IDNCleverTapPushNotificationListener
import media.idn.core.util.link.IDNLinkHandler
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.core.util.link.routing.QuizSchemeDeeplinkRouting
import media.idn.core.util.session.SessionManagerImpl
import media.idn.core.util.user.UserProfileManager
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.appConfig.GeneratedUuidAppConfig
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.interactor.quiz.config.GetQuizHomeAdsConfig
import media.idn.domain.interactor.quiz.config.GetQuizNextNavigationRemoteConfig
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.repository.payment.IPaymentRepository
import media.idn.domain.repository.subscription.ISubscriptionRepository
import media.idn.domain.repository.quiz.IQuizRepository
import media.idn.domain.util.session.SessionManager
import media.idn.fingerprinting.getFingerprintEngine
import media.idn.navigation.ILegacyRouter
import media.idn.navigation.IQuizRouter
import media.idn.pubsub.IDNPubSub
import media.idn.quiz.framework.QuizRemoteConfig
import media.idn.quiz.framework.interactor.QuizDetailInteractors
import media.idn.quiz.framework.interactor.QuizHomeInteractors
import media.idn.quiz.navigation.QuizRouter
import media.idn.quiz.presentation.detail.QuizDetailViewModel
import media.idn.quiz.presentation.home.QuizHomeViewModel

import media.idn.core.presentation.widget.profile.ProfileBottomSheetViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselViewModel
import media.idn.core.presentation.widget.live.carousel.LiveCarouselViewModel
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalViewModel
import media.idn.domain.interactor.live.config.GetLiveWidgetSeeMoreConfig
import media.idn.core.presentation.widget.subscription.SubscriptionPackageViewModel
import media.idn.core.presentation.widget.bottomsheet.subscription.tnc.SubscriptionTnCViewModel

/**
 * Most arguments written as get() are resolved by their parameter type, so each of those types
 * must be bound in some loaded module.
 */
val CoreModule = module {
    viewModel { SessionViewModel() }
    viewModel { LiveStreamerCarouselViewModel(get(), get(), get()) }
    // GetLiveWidgetSeeMoreConfig is built inline around a resolved dependency, so each view model
    // gets its own instance instead of one from the container.
    viewModel { LiveCarouselViewModel(get(), GetLiveWidgetSeeMoreConfig(get()), get(), get(), get()) }
    viewModel { LivePlusHorizontalViewModel(get(), GetLiveWidgetSeeMoreConfig(get()), get(), get()) }
    // The subscription package list of the subscription page and the locked episode.
    viewModel { SubscriptionPackageViewModel(get(), get()) }
    // The subscription terms sheet of the subscription page.
    viewModel { SubscriptionTnCViewModel(get()) }
    // The caller passes the PaymentTransaction through parametersOf; only the repository is
    // resolved from the container.
    viewModel { (paymentTransaction: PaymentTransaction) ->
        TopUpGoldPendingBottomSheetViewModel(
            paymentRepository = get<IPaymentRepository>(),
            paymentTransaction = paymentTransaction,
        )
    }
    // The top-up gold sheet of the gift sheet, the Plus preview and the locked episode.
    factory { TopUpGoldBottomSheetInteractors(get(), get(), get()) }
    // This view model asks for four dependencies; the interactors factory above gives a fresh
    // TopUpGoldBottomSheetInteractors on each resolution.
    viewModel { TopUpGoldBottomSheetViewModel(get(), get(), get(), get()) }
    // The feature-onboarding sheets (both forms) pass the features they show.
    viewModel { (data: List<FeatureOnboardingDataView>) -> FeaturesOnboardingBottomSheetViewModel(data, get()) }
    // The V2 aliases keep the two same-named classes from the two onboarding packages apart, so
    // each definition is bound to a distinct view model type.
    viewModel { (data: List<FeatureOnboardingDataViewV2>) -> FeaturesOnboardingBottomSheetViewModelV2(data, get()) }
    single { getFingerprintEngine(androidContext(), true, true) }
    // The SplitInstallManager is made once from the application context, so every caller shares
    // it.
    single { SplitInstallManagerFactory.create(androidContext()) }
    // bind lets a request for either SessionManager or SessionManagerImpl return this same
    // instance.
    single { SessionManagerImpl(context = get<Context>()) } bind SessionManager::class
    // The shake-to-open event log the app registers for every activity.
    single { EventTrackerLogActivityLifecycleCallbacks(get()) }
    // The news-reading mission and its progress, passed from the worker that follows it to the reader.
    single { NewsQuestMissionObserver() }
    // The top-up verification sheet passes the purchased package, the store's token and the order.
    viewModel { (packageSku: String, purchaseToken: String?, orderId: String) ->
        TopUpGoldVerificationViewModel(packageSku, purchaseToken, orderId, get(), get(), get())
    }
    // The tier level-change sheet and dialog pass the level reached (null when unknown).
    viewModel { (level: Int?) -> UserTierLevelChangeViewModel(level, get()) }
    // The profile sheet of a user (a live room's chat user) passes the user's uuid.
    viewModel { (uuid: String) -> ProfileBottomSheetViewModel(uuid, get(), get(), get(), get()) }
    // The force-logout remote config the main screen checks the session against.
    factory { CoreRemoteConfig.ForceLogout(get()) }
    // The sheet passes the order id and the package it offers.
    factory { (_: String, subscription: Subscription) ->
        AvailableSubscriptionViewModel(get<ISubscriptionRepository>(), subscription)
    }
}

val IDNAppsFlyerModule = module {
    single {
        // This assignment happens only when IDNAppsFlyer is first resolved, and it must come
        // before the constructor because the shared IDNFirebaseAnalytics object is passed in as
        // the vendor.
        IDNFirebaseAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext())

        IDNAppsFlyer(vendor = IDNFirebaseAnalytics)
    }
}

val IDNCleverTapModule = module {
    single {
        IDNCleverTap(
            context = androidContext(),
        )
            .apply {
                // Keep the listener and register it on the CleverTap instance, if available
                val buttonListener = get<InAppNotificationButtonListener>()
                // Each listener is both kept on the wrapper and set on the SDK instance; if
                // cleverTapApi() returns null, the SDK setter is skipped and only the wrapper
                // holds the listener.
                inAppNotificationButtonListener = buttonListener
                cleverTapApi()?.setInAppNotificationButtonListener(buttonListener)

                // The listener singles below are resolved at this point, during creation, so their
                // declaration order in the module does not matter.
                val ampListener = get<CTPushAmpListener>()
                pushAmpListener = ampListener
                cleverTapApi()?.setCTPushAmpListener(ampListener)

                val notificationListener = get<CTPushNotificationListener>()
                pushNotificationListener = notificationListener
                cleverTapApi()?.setCTPushNotificationListener(notificationListener)
            }
    }
    // It is bound under the SDK interface type so that the get<InAppNotificationButtonListener>()
    // above finds it.
    single<InAppNotificationButtonListener> {
        IDNCleverTapInAppNotificationButtonListener(
            cTProcessor = get<IDNCleverTapProcessor>(),
        )
    }
    single<CTPushAmpListener> {
        IDNCleverTapPushAmpListener(
            context = androidContext(),
        )
    }
    // Both this listener and the in-app button listener get the same IDNCleverTapProcessor
    // singleton.
    single<CTPushNotificationListener> {
        IDNCleverTapPushNotificationListener(
            cTProcessor = get<IDNCleverTapProcessor>(),
        )
    }
    // This and the location listener are bound only under their concrete types.
    single {
        IDNCleverTapGeofenceEventListener()
    }
    single {
        IDNCleverTapLocationUpdatesListener()
    }
    single {
        // The processor needs an ILegacyRouter from another module, while linkHandler is the
        // IDNLinkHandler object itself and is not resolved from the container.
        IDNCleverTapProcessor(
            context = androidContext(),
            legacyRouter = get<ILegacyRouter>(),
            linkHandler = IDNLinkHandler,
        )
    }
}

val IDNSchemeDeeplinkModule = module {
    // The qualifier keeps this untyped map apart from any other MutableMap binding, and every
    // holder of IDNSchemeDeeplinkQualifier gets the same map.
    single<MutableMap<Any?, Any?>>(
        qualifier = IDNSchemeDeeplinkQualifier,
    ) {
        // It starts empty; route modules such as the quiz module add path-to-routing entries to
        // it.
        mutableMapOf()
    }
}

val UserModule = module {
    single {
        UserProfileManager(
            context = androidContext(),
            accountRepository = get<IAccountRepository>(),
            generatedUuidAppConfig = get<GeneratedUuidAppConfig>(),
            appBuildConfig = get<AppBuildConfig>(),
        )
    }
}

val PubSubModule = module {
    // Being a factory, each request creates a new IDNPubSub.
    factory<IDNPubSub> { IDNPubSub() }
}

val QuizModule = module {
    // Both ad configs are made fresh on each request from the shared GetAppRemoteConfig.
    factory { QuizRemoteConfig.HomeAds(get<GetAppRemoteConfig>()) }
    factory { QuizRemoteConfig.DetailAds(get<GetAppRemoteConfig>()) }
    factory<IQuizRouter> { QuizRouter() }
    factory { QuizHomeInteractors(get<GetQuizHomeAdsConfig>()) }
    factory {
        QuizDetailInteractors(
            get<GetQuizNextNavigationRemoteConfig>(),
            get<GetAccount>(),
        )
    }
    viewModel { QuizHomeViewModel(get(), get(), get()) }
    // The parameters are taken by position, so parametersOf must pass id, source, position; the
    // constructor takes them as id, position, source. For example, parametersOf("q1", "home", 3)
    // builds QuizDetailViewModel("q1", 3, "home", ...).
    viewModel { (id: String, source: String, position: Int?) ->
        QuizDetailViewModel(
            id,
            position,
            source,
            get<IQuizRepository>(),
            get<QuizDetailInteractors>(),
        )
    }
}

val QuizRouteSchemeDeeplinkModule = module {
    // Created at start so the quiz route is in the shared map before any link is handled. A later
    // entry for the same path replaces it.
    single(createdAtStart = true) {
        // The quiz host's path is the map key, so a lookup by that path finds this routing.
        val path = IDNSchemeDeeplink.Host.QUIZ.path
        val routing = QuizSchemeDeeplinkRouting()
        // Register the quiz routing in the shared deeplink routing map
        get<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier)[path] = routing
        // Returning the routing also binds it as a QuizSchemeDeeplinkRouting singleton, the same
        // object that is stored in the map.
        routing
    }
}

val DataModule = module {
    // This binds the remote-config instance from the Firebase Kotlin extension once for all
    // callers.
    single { Firebase.remoteConfig }
}
