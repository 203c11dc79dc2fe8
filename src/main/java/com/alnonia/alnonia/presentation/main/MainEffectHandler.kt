/*
 * Turns main-screen effects and permission callbacks into actions on MainActivity, and the
 * constructor's type picks the role. Most branches end by sending the next startup intent through
 * makeIntent. Notification sends RequestPermission.Geofence, and the geofence paths send
 * Initiate.OnBoarding. OnBoarding sends Initiate.ForceLogout when its use case is disabled, and
 * ForceLogout sends Initiate.InAppUpdate. The bottom-sheet handlers (types 0 and 1) and the
 * permission-result handler (other types) are themselves instances of this class, created from the
 * Geofence branch.
 */
package com.alnonia.alnonia.presentation.main

import android.Manifest
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.alnonia.alnonia.eventTracker.MainTracker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.base.goBack
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showGeofencePermissionBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showGeofenceReminderPermissionBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonIdentifier
import media.idn.core.util.JWTUtil
import media.idn.core.util.appupdate.FlexibleAppUpdateManager
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.core.util.permission.PermissionManager
import media.idn.core.util.permission.model.PermissionRequest
import media.idn.core.util.permission.model.PermissionResult
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.model.data
import media.idn.onboarding.OnboardingScenario

/**
 * Handles, depending on [type]:
 * 0 - the geofence reminder bottom sheet listeners,
 * 1 - the geofence permission bottom sheet listeners,
 * 2 - a [MainEffect],
 * else - the result of the geofence permission request.
 */
class MainEffectHandler(
        val activity: MainActivity,
        val type: Int
) : (Any?) -> Unit {

    /**
     * Types 0 and 1 wire a geofence sheet's positive button to the permission request. Type 2
     * dispatches a MainEffect. Any other type receives the geofence permission result.
     */
    override fun invoke(value: Any?) {
        val onBoarding = MainIntent.Initiate.OnBoarding
        when (type) {
            0 -> {
                val builder = value as IDNBottomSheetListenerBuilder
                // Only the positive button acts. Other buttons send no follow-up intent from here.
                builder.setOnButtonClick { _, button -> if (button == ButtonIdentifier.POSITIVE) activity.requestGeofencePermission() }
            }
            1 -> {
                val builder = value as IDNBottomSheetListenerBuilder
                builder.setOnButtonClick { _, button -> if (button == ButtonIdentifier.POSITIVE) activity.requestGeofencePermission() }
            }
            2 -> handleEffect(value as MainEffect)
            else -> {
                // This cast fails for anything but a PermissionResult, so a default-type handler
                // must only be passed as a permission callback.
                val result = value as PermissionResult
                if (result is PermissionResult.PermissionGranted) {
                    MainActivity.setupGeofence()
                }
                // Sent whether or not permission was granted, so a denial still moves startup on
                // to onboarding.
                activity.mainViewModel.makeIntent(onBoarding)
            }
        }
    }

    /**
     * Each CheckIfNeeded, ShowDialogPermission and Navigate case reads view model state or
     * repositories, acts on the activity, and often sends the intent for the next step.
     */
    private fun handleEffect(effect: MainEffect) {
        val onBoarding = MainIntent.Initiate.OnBoarding
        when (effect) {
            is MainEffect.CheckIfNeeded -> {
                when (effect) {
                    MainEffect.CheckIfNeeded.OnBoarding -> {
                        // The flag is set before the scenario is shown, so a repeated OnBoarding
                        // effect on the same view model does nothing.
                        if (!activity.mainViewModel.is_on_boarding_shown) {
                            // With the onboarding use case disabled, the flow skips the highlight
                            // and goes straight to the force logout check.
                            if (!activity.mainViewModel.model.onboardingUseCase.isEnabled()) {
                                activity.mainViewModel.makeIntent(MainIntent.Initiate.ForceLogout)
                            } else {
                                activity.mainViewModel.is_on_boarding_shown = true
                                activity.mainViewModel.model.onboardingUseCase.hide()

                                val onboardingScenarioBuilder = OnboardingScenario.Builder()
                                // binding!! throws if the view binding is null, so this effect
                                // needs the activity's layout to be bound.
                                val ivEdit = activity.binding!!.ivEdit
                                onboardingScenarioBuilder.addTarget(
                                        targetView = ivEdit,
                                        tooltipTitle = activity.getString(2132017774),
                                        tooltipBody = activity.getString(2132017773)
                                )
                                onboardingScenarioBuilder.setCancelable(false)
                                // This branch sends no follow-up intent itself. What happens after
                                // the scenario depends on the callback built by
                                // onboardingScenarioCallback.
                                onboardingScenarioBuilder.setCallback(callback = onboardingScenarioCallback(mainActivity = activity))
                                onboardingScenarioBuilder.showOnReady(
                                        lifecycleOwner = activity,
                                        fragmentManager = activity.supportFragmentManager
                                )

                                val mainViewModel = activity.mainViewModel
                                // The event records the screen and home menu as they stand when
                                // the highlight is shown.
                                IDNFirebaseAnalytics.trackEvent(
                                        MainTracker.ViewHighlight(
                                                mainViewModel.currentState.screen,
                                                mainViewModel.currentState.homeMenu
                                        )
                                )
                            }
                        }
                    }
                    MainEffect.CheckIfNeeded.ForceLogout -> {
                        val interactor = activity.mainViewModel.model
                        // The token check runs only for an account whose lookup returned Success
                        // and when the remote flag is on. Otherwise it is skipped.
                        if (interactor.accountUseCase.repository.getAccount() is Result.Success &&
                                interactor.forceLogoutConfig.isEnabled.value) {
                            val token = interactor.authUseCase.repository.getAuth().data?.token
                            // With no stored auth data or no token, the check is skipped.
                            if (token != null) {
                                val util = JWTUtil(token)
                                if (util.header != null) {
                                    // iat and the configured timestamp are compared as plain
                                    // numbers. With iat 1000 and timestamp 1500 the user is logged
                                    // out. With iat 1500 or more the session stays.
                                    val payload = util.payload
                                    // tokens issued before the configured timestamp are logged out
                                    if (payload != null &&
                                            payload.getLong("iat") < interactor.forceLogoutConfig.timestamp.value) {
                                        activity.forceLogout(true)
                                    }
                                }
                            }
                        }
                        // Sent on every path, including after forceLogout, so the update check
                        // always follows this check.
                        activity.mainViewModel.makeIntent(MainIntent.Initiate.InAppUpdate)
                    }
                    MainEffect.CheckIfNeeded.InAppUpdate -> {
                        // Only a flexible manager gets the downloaded hook, which routes
                        // completion to onFlexibleUpdateDownloaded. An immediate manager has
                        // nothing set here.
                        if (activity.appUpdateManager is FlexibleAppUpdateManager) {
                            val manager = activity.appUpdateManager
                            val flexibleManager = if (manager is FlexibleAppUpdateManager) manager else null
                            if (flexibleManager != null) {
                                flexibleManager.onUpdateDownloaded = { activity.onFlexibleUpdateDownloaded() }
                            }
                        }
                        // The check runs on the IO dispatcher. Its continuation,
                        // MainDeferredAction type 0, relaunches startAppUpdate on the main
                        // dispatcher.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.appUpdateManager.checkForUpdate(MainDeferredAction(activity, 0))
                        }
                    }
                }
            }
            is MainEffect.ShowDialogPermission -> {
                when (effect) {
                    MainEffect.ShowDialogPermission.Notification -> {
                        val geofenceIntent = MainIntent.RequestPermission.Geofence
                        // Below API 33 there is no runtime POST_NOTIFICATIONS permission, so push
                        // is enabled at once and the flow moves on to geofence, as in the
                        // already-enabled branch below.
                        if (Build.VERSION.SDK_INT < 33) {
                            IDNCleverTapHelper.getInstance().enablePush(activity)
                            activity.mainViewModel.makeIntent(geofenceIntent)
                        } else if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                            // MainDeferredAction type 2 enables push and sends the geofence
                            // intent. MainCallbackAdapter type 0 ignores the permission result and
                            // runs that action, so the flow continues whether the user grants or
                            // denies.
                            val deferredAction = MainDeferredAction(activity, 2)
                            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                            PermissionRequest()
                            val callback = MainCallbackAdapter(deferredAction, 0)
                            // The adapter is an (Any?) -> Any. Function types are erased, so this
                            // cast is not checked at runtime and the adapter's return value is
                            // discarded.
                            @Suppress("UNCHECKED_CAST")
                            PermissionManager.request(
                                    activity,
                                    453,
                                    callback as (PermissionResult) -> Unit,
                                    *permissions
                            )
                        } else {
                            IDNCleverTapHelper.getInstance().enablePush(activity)
                            activity.mainViewModel.makeIntent(geofenceIntent)
                        }
                    }
                    MainEffect.ShowDialogPermission.Geofence -> {
                        val geofenceConfig = activity.mainViewModel.model.getGeofenceConfig
                        val account = geofenceConfig.accountRepository.getAccount().data
                        val config = geofenceConfig.config.value
                        // isConfigEnabled decides with this build's version code and the account.
                        // A remote config that is not loaded counts as disabled.
                        val isGeofenceConfigEnabled = if (config != null) {
                            val versionCode = geofenceConfig.appInfo.versionCode
                            AppRemoteConfig.isConfigEnabled(config, versionCode, account, false)
                        } else {
                            false
                        }

                        // With the feature off, geofences are set up without asking for
                        // permission, and startup continues to onboarding.
                        if (!isGeofenceConfigEnabled) {
                            MainActivity.setupGeofence()
                            activity.mainViewModel.makeIntent(onBoarding)
                        } else {
                            val isPermissionNeeded = activity.shouldRequestGeofencePermission()
                            val savedVersionCode = activity.mainViewModel.model.getGeofenceConfig
                                    .configRepository.getGeofenceLastVersionCode().data as Int?
                            val isFirstTime = 2161 > (savedVersionCode ?: 0)
                            if (isFirstTime) {
                                // The sheet choice below still uses isFirstTime as computed before
                                // this reset.
                                activity.mainViewModel.model.getGeofenceConfig.configRepository.resetGeofenceLastVersionCode()
                            }

                            if (isPermissionNeeded) {
                                val reminderConfig = activity.mainViewModel.model.getGeofenceConfig
                                val repeatEnableElement = reminderConfig.config.value?.get("repeat_enable")
                                // repeat_enable counts as on only when its int is 1. A missing key
                                // gives Result.Error, and its null data then counts as false.
                                val repeatEnableResult = if (repeatEnableElement != null) {
                                    Result.Success(repeatEnableElement.asInt == 1)
                                } else {
                                    Result.Error()
                                }
                                val isRepeatEnabled = repeatEnableResult.data as Boolean?

                                val isReminderDue = if (isRepeatEnabled ?: false) {
                                    // With no stored reminder time, the elapsed time is measured
                                    // from 0, so the reminder is always due.
                                    val lastShown = (reminderConfig.configRepository.getGeofenceReminder().data as Long?) ?: 0L
                                    val repeatDaysElement = reminderConfig.config.value?.get("repeat_days")
                                    val repeatDaysResult = if (repeatDaysElement != null) {
                                        Result.Success(repeatDaysElement.asInt)
                                    } else {
                                        Result.Error()
                                    }
                                    // A missing repeat_days counts as 0, so any elapsed time is
                                    // due.
                                    val repeatDays = (repeatDaysResult.data as Int?) ?: 0
                                    // Days are truncated. A sheet shown 2.9 days ago with
                                    // repeat_days 3 gives 2 >= 3, which is false, so it is not
                                    // due.
                                    TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastShown) >= repeatDays
                                } else {
                                    false
                                }

                                // The full permission sheet is shown the first time and the
                                // reminder sheet afterwards. Its handler requests the permission,
                                // and the permission-result handler then sends onboarding.
                                if (isReminderDue) {
                                    if (isFirstTime) {
                                        activity.supportFragmentManager.showGeofencePermissionBottomSheet(
                                                block = MainEffectHandler(activity, 1)
                                        )
                                    } else {
                                        activity.supportFragmentManager.showGeofenceReminderPermissionBottomSheet(
                                                block = MainEffectHandler(activity, 0)
                                        )
                                    }
                                } else {
                                    activity.mainViewModel.makeIntent(onBoarding)
                                }
                            } else {
                                activity.mainViewModel.makeIntent(onBoarding)
                            }

                            // When the permission is needed, setup waits for a granted permission
                            // result instead of running here.
                            if (!isPermissionNeeded) {
                                MainActivity.setupGeofence()
                            }
                        }
                    }
                }
            }
            is MainEffect.Navigate -> {
                when (effect) {
                    MainEffect.Navigate.GoBack -> {
                        // Idle is sent before the view model's goBack is given the activity.
                        activity.mainViewModel.makeIntent(MainIntent.Idle)
                        val mainViewModel = activity.mainViewModel
                        mainViewModel.goBack(activity)
                    }
                    MainEffect.Navigate.ToLogin -> {
                        val router = activity.account_router
                        router.prepareLogin()
                        // The login result returns through loginLauncher, not through this
                        // handler.
                        router.navigate(activity, activity.loginLauncher)
                    }
                    // Each tab effect maps to a fixed index passed to changeTab.
                    MainEffect.Navigate.ToHome -> activity.changeTab(0)
                    MainEffect.Navigate.ToExplore -> activity.changeTab(1)
                    MainEffect.Navigate.ToNotification -> activity.changeTab(3)
                    MainEffect.Navigate.ToProfile -> activity.changeTab(4)
                    MainEffect.Navigate.ToCreateLiveStream -> {
                        // The progress dialog is shown before routing. Nothing in this branch
                        // dismisses it.
                        activity.showProgressDialogAlert()
                        activity.live_router.openCreate()
                        activity.live_router.navigate(activity, activity.createLiveLauncher)
                    }
                    is MainEffect.Navigate.ToCreateNewsWebview -> {
                        val url = effect.url
                        activity.showProgressDialogAlert()
                        // Without a successful account lookup, the Login intent is sent instead of
                        // opening the webview.
                        if (activity.mainViewModel.model.accountUseCase.repository.getAccount() !is Result.Success) {
                            activity.mainViewModel.makeIntent(MainIntent.Navigation.Login)
                        } else {
                            val inAppBrowserRouter = activity.inappbrowser_router
                            inAppBrowserRouter.setUrl(url)
                            // The in-app browser is started with the activity's base context, not
                            // the activity.
                            inAppBrowserRouter.navigate(activity.baseContext)
                        }
                    }
                }
            }
        }
    }

}
