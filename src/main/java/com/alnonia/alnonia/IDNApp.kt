/*
 * Starts up the Android process. onCreate sets up Firebase, Koin, analytics and attribution SDKs,
 * messaging, ads, emoji fonts and the live streaming library, in a fixed order. Slow or
 * network-bound steps run as coroutines on Dispatchers.IO in ApplicationScope, so they keep
 * running after onCreate returns. Many steps catch their own exceptions and log them through
 * Timber instead of throwing out of onCreate. A process-wide lifecycle observer then enqueues and
 * cancels WorkManager jobs as the app is created, comes to the foreground or leaves it.
 */
package com.alnonia.alnonia

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.core.Amplify
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.alnonia.alnonia.util.initializer.KoinInitializer
import io.sentry.android.core.performance.AppStartMetrics
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import link.idn.lifestream.Lifestream
import link.idn.lifestream.configure
import media.idn.account.framework.worker.SubscribeLevelChangeWorker
import media.idn.account.framework.worker.UnsubscribeLevelChangeWorker
import media.idn.auth.AmplifyManager
import media.idn.config.SecureEnvs
import media.idn.core.ApplicationScope
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.worker.AvailableSubscriptionWorker
import media.idn.core.framework.worker.StreamerTierMasterWorker
import media.idn.core.framework.worker.TierMasterWorker
import media.idn.core.framework.worker.TierProgressWorker
import media.idn.core.framework.worker.quest.QuestMissionsWorker
import media.idn.core.framework.worker.quest.UnsubscribeNewsQuestMissionWorker
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.eventTracker.EventTrackerLogActivityLifecycleCallbacks
import media.idn.core.util.activity.ActivityActiveCallbacks
import media.idn.core.util.appsflyer.IDNAppsFlyerHelper
import media.idn.core.util.appupdate.ForceUpdateHandler
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.core.framework.IDNCleverTapModule as cleverTapModule
import media.idn.core.util.gtm.IDNGoogleTagProvider
import media.idn.core.util.sentry.IDNLogManager
import media.idn.core.util.user.UserHelper
import media.idn.core.util.user.userModule
import media.idn.domain.interactor.account.isSubscribed
import media.idn.pubsub.IDNPubSub
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.loadKoinModules
import timber.log.Timber

/**
 * Configuration.Provider lets WorkManager take its settings from workManagerConfiguration below.
 */
class IDNApp : Application(), Configuration.Provider {

    override fun onCreate() {
        // Record the app start as early as possible
        AppStartMetrics.onApplicationCreate(this)
        // Registered before super.onCreate so these activity callbacks are in place before the
        // base Application setup and every later step.
        ActivityLifecycleCallback.register(this)
        super.onCreate()

        // Firebase is initialized explicitly before Firebase.remoteConfig and
        // FirebaseAnalytics.getInstance below ask for their instances.
        FirebaseApp.initializeApp(this)

        val remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Within 3600 seconds of a successful fetch, fetchAndActivate serves cached values and
            // does not contact the server; a second launch 20 minutes later reuses the cache.
            minimumFetchIntervalInSeconds = 3600 // 1 hour cache
        }

        // This runs alongside the rest of onCreate, so remote config values read during startup
        // may still be defaults or previously activated ones.
        ApplicationScope.launch(Dispatchers.IO) {
            try {
                remoteConfig.setConfigSettingsAsync(configSettings)
                remoteConfig.f()
                // await suspends until the task finishes; updated is true when newly fetched
                // values were activated, and a failed task throws into the catch below.
                val updated = remoteConfig
                    .fetchAndActivate()
                    .await()
                Timber.d("Remote Config updated: $updated")
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch Remote Config")
            }
        }

        // Later steps resolve objects from Koin and load modules into it, so they come after this
        // call.
        KoinInitializer.initial(this)

        initEventTrackerLogActivityCallbacks()

        initializeFacebook()

        IDNFirebaseAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        initAppsFlyer()

        ApplicationScope.launch(Dispatchers.IO) {
            initCleverTap()
        }

        // The uuid is read now, on the main thread, and the posted block uses this captured value;
        // it is null when no account is stored.
        val uuid = AccountWrapper.getAccount()?.uuid
        // The block runs on the main thread 3000 ms later, well after initAppsFlyer has run.
        Handler(Looper.getMainLooper()).postDelayed({
            IDNAppsFlyerHelper.setCustomerUserId(this, uuid)
        }, 3000L)

        initializeUserProfile()

        initLogManager()

        // The plugin is added before ensureInitialized because Amplify only accepts plugins before
        // it is configured; any exception in these steps is logged.
        ApplicationScope.launch(Dispatchers.IO) {
            try {
                IDNPubSub()
                Amplify.addPlugin(AWSApiPlugin())
                AmplifyManager.ensureInitialized(applicationContext)
            } catch (e: Exception) {
                Timber.e(e, "Amplify initialization failed")
            }
        }

        initEmojiCompat()

        initAds()

        initializeGoogleTagManager()

        ApplicationScope.launch(Dispatchers.IO) {
            initializeLifestream()
        }

        registerActivityLifecycleCallbacks(ActivityActiveCallbacks)
        // The process-level observer gets onCreate once, onStart when the app enters the
        // foreground and onStop when it leaves.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        checkIfForceUpdateNeeded()

        // Mark application startup finished after all initializers
        AppStartMetrics.onApplicationPostCreate(this)
    }

    private fun checkIfForceUpdateNeeded() {
        val forceUpdateEnabled = ForceUpdateHandler.getForceUpdateConfig().getGlobalConfig().isEnabled()
        val anyUpdate: Boolean = ForceUpdateHandler.getForceUpdateConfig().tagConfigs.value.any { it.value.isEnabled() }
        // The handler is registered if the global config or any single tag config is enabled, e.g.
        // global off with one tag on still registers it; this is checked only once, during
        // onCreate.
        if (forceUpdateEnabled || anyUpdate) {
            ActivityActiveCallbacks.listeners.add(ForceUpdateHandler)
        }
    }

    private fun initializeLifestream() {
        try {
            val securedEnvs = SecureEnvs
            val lifestreamKey = securedEnvs.getLifestreamKey(this)
            val lifestreamPlatform = this.getString(R.string.lifestream_platform)
            val lifestreamFlavor = this.getString(R.string.lifestream_flavor)
            // This runs on Dispatchers.IO; a missing string resource or a failing key lookup
            // throws inside the try, is logged, and leaves Lifestream unconfigured.
            Lifestream.configure(
                this,
                lifestreamPlatform,
                lifestreamKey,
                lifestreamFlavor,
                false,
            )
        } catch (e: Exception) {
            Timber.e(e, "Lifestream initialization failed")
        }
    }

    private fun initEmojiCompat() {
        // Load the emoji font through the Google Play services font provider
        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )

        // EmojiCompat.init returns at once and loads the font from the provider in the background;
        // the certificate array is used to verify the provider's signature.
        val config = FontRequestEmojiCompatConfig(this, request)
        EmojiCompat.init(config)
    }

    private fun initializeGoogleTagManager() {
        try {
            IDNGoogleTagProvider.initialize(
                this,
                IDNGoogleTagProvider.Handler.CLEVERTAP,
            )
        } catch (e: Exception) {
            Timber.e(e, "Google Tag Manager initialization failed")
        }
    }

    private fun initializeFacebook() {
        try {
            FacebookSdk.k()
            FacebookSdk.q = true
        } catch (e: Exception) {
            Timber.e(e, "Facebook SDK initialization failed")
        }
    }

    private fun initAds() {
        ApplicationScope.launch(Dispatchers.IO) {
            try {
                // The empty completion listener ignores the status; launching on IO keeps onCreate
                // from waiting for the SDK.
                MobileAds.initialize(applicationContext) {}
            } catch (e: Exception) {
                Timber.e(e, "MobileAds initialization failed")
            }
        }
    }

    private fun initEventTrackerLogActivityCallbacks() {
        try {
            val callbacks = eventTrackerCallbacks
            // Unregistering first keeps the same lazy instance from being registered twice if this
            // runs again; removing a callback that was never registered has no effect.
            unregisterActivityLifecycleCallbacks(callbacks)
            registerActivityLifecycleCallbacks(callbacks)
        } catch (e: Exception) {
            Timber.e(e, "Failed to register event tracker callbacks")
        }
    }

    /**
     * Resolved from Koin on first read, so it must be read after KoinInitializer.initial; lazy
     * makes every read return the same instance.
     */
    @OptIn(KoinInternalApi::class)
    private val eventTrackerCallbacks: EventTrackerLogActivityLifecycleCallbacks by lazy {
        getKoinScope().get<EventTrackerLogActivityLifecycleCallbacks>()
    }

    private fun initAppsFlyer() {
        IDNAppsFlyerHelper.initialize(this)
    }

    private fun initializeUserProfile() {
        // The module is loaded before UserHelper.lazy.value is read; that read creates the helper
        // on first access, and initialize then runs on it.
        loadKoinModules(userModule)

        UserHelper.lazy.value.apply {
            initialize()
        }
    }

    private fun initLogManager() {
        IDNLogManager.init(this)
    }

    /**
     * Each read builds a new Configuration that limits WorkManager's own logging to ERROR and
     * above.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.ERROR)
            .build()

    private val lifecycleObserver = object : DefaultLifecycleObserver {

        // The subscription, quest and tier-progress workers are enqueued only for a subscribed
        // account; the two tier master jobs below are enqueued for every user.
        override fun onCreate(owner: LifecycleOwner) {
            val account = AccountWrapper.getAccount
            if (account.isSubscribed()) {
                AvailableSubscriptionWorker.enqueue(applicationContext)
                QuestMissionsWorker.enqueue(applicationContext)
                TierProgressWorker.enqueue(applicationContext)
            }

            val tierMasterConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The job waits for a connected network, and each retry doubles the delay from 5
            // seconds (5, 10, 20 s and on, up to WorkManager's cap). REPLACE cancels any pending
            // or running job with the same unique name, so each onCreate starts a fresh one.
            val tierMasterRequest = OneTimeWorkRequest.Builder(TierMasterWorker::class.java)
                .setConstraints(tierMasterConstraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.SECONDS)
                .addTag("tier-master-data-worker")
                .build()
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork("tier-master-data-worker", ExistingWorkPolicy.REPLACE, tierMasterRequest)

            val streamerTierMasterConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // This uses the same setup as the tier master request but its own unique name, so the
            // two jobs are replaced and cancelled independently.
            val streamerTierMasterRequest = OneTimeWorkRequest.Builder(StreamerTierMasterWorker::class.java)
                .setConstraints(streamerTierMasterConstraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.SECONDS)
                .addTag("streamer-tier-master-data-worker")
                .build()
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork("streamer-tier-master-data-worker", ExistingWorkPolicy.REPLACE, streamerTierMasterRequest)
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Jobs are cancelled by unique name; the two tier master names match those enqueued in
            // onCreate, and cancelling a name with no work does nothing.
            WorkManager.getInstance(applicationContext).apply {
                cancelUniqueWork("available-subscription-worker")
                cancelUniqueWork("quest-missions-worker")
                cancelUniqueWork("tier-master-data-worker")
                cancelUniqueWork("tier-progress-worker")
                cancelUniqueWork("streamer-tier-master-data-worker")
            }
            UnsubscribeNewsQuestMissionWorker.enqueue(applicationContext)
            super.onDestroy(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            // For a subscribed account, the subscribe worker is enqueued on every return to the
            // foreground, while onStop enqueues the unsubscribe worker for every account.
            val account = AccountWrapper.getAccount
            if (account.isSubscribed()) {
                SubscribeLevelChangeWorker.enqueue(applicationContext)
            }
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            UnsubscribeLevelChangeWorker.enqueue(applicationContext)
            super.onStop(owner)
        }
    }

    private fun initCleverTap() {
        try {
            // The helper is fetched before cleverTapModule is loaded; if cleverTapApi() returns
            // null, the safe call skips network info reporting.
            val helper = IDNCleverTapHelper.getInstance()
            loadKoinModules(cleverTapModule)
            helper.cleverTap.cleverTapApi()?.enableDeviceNetworkInfoReporting(true)
        } catch (e: Exception) {
            Timber.e(e, "CleverTap initialization failed")
        }
    }

    companion object {
        const val INIT_STATE = 0
        /**
         * Returns the Context registered in Koin's global container; GlobalContext.get() throws
         * IllegalStateException if Koin has not been started.
         */
        fun getContext(): android.content.Context = org.koin.core.context.GlobalContext.get().get()
    }
}
