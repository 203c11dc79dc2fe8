/*
 * Dispatches the login screen's callbacks by a numeric id. Id 0 reacts to effects, ids 2 and 3
 * attach retry and cancel actions to a ServerErrorBottomSheet, id 4 inspects a view state, and
 * every other id retries the login. On a successful SSO login, the user data is sent to Firebase,
 * IDNAnalytics and CleverTap, and logging is set up for the user. The greeting is then animated
 * in, finishLogin runs in the fragment's lifecycle scope, and three background workers are
 * enqueued. A saved token triggers the SSO login intent, and an SSO error removes the token before
 * the error is shown.
 */
package media.idn.account.presentation.authlogin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import media.idn.account.R
import media.idn.account.eventTracker.AuthLoginSuccessful
import media.idn.account.eventTracker.CleverTapOnLoginUserProfiles
import media.idn.account.framework.worker.SubscribeLevelChangeWorker
import media.idn.core.extension.formatDate
import media.idn.core.extension.show
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.worker.TierProgressWorker
import media.idn.core.framework.worker.quest.QuestMissionsWorker
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.util.SystemUtil
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.core.util.sentry.IDNLogManager
import media.idn.core.util.timber.TimberDebugPlanter
import media.idn.payment.revenuecat.IDNRevenueCat
import media.idn.tracker.IDNAnalytics
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/** Callbacks of [AccountAuthLoginFragment]; [id] selects which one this instance is. */
class AccountAuthLoginEventHandler(private val receiver: AccountAuthLoginFragment, private val id: Int) : (Any?) -> Any? {
    /**
     * Each instance keeps one id for its whole life, so one class serves as several separate
     * callbacks. What p1 must be depends on the id, and a wrong type throws ClassCastException at
     * the cast.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            // Any effect not matched below falls to else and is ignored.
            when (val effect = p1 as AccountAuthLoginEffect) {
                is AccountAuthLoginEffect.TokenSaved -> receiver.viewModel.processIntent(AccountAuthLoginIntent.LoginWithSso)

                is AccountAuthLoginEffect.LoginWithSsoSuccess -> effect.data.run {
                    // The tracking event is built from the whole data object before single fields
                    // are read out below.
                    val eventTrackerAuthLoginSuccess = AuthLoginSuccessful(data = this)
                    // This is null when the fragment has no context, and device_category is then
                    // sent as an empty string.
                    val tablet = receiver.context?.let { SystemUtil.isTablet(it) }
                    val uuid = uuid
                    val fullname = name
                    val signupFrom = signUpFrom
                    val joinDate = registrationDate
                    val birthDate = birthDate
                    val gender = gender
                    val lastLogin = lastLogin
                    // Every key gets a value: missing ones become empty strings, roles is always
                    // empty and is_login is always "true". For example, a null birthDate gives
                    // date_of_birth "".
                    val userProperty = listOf(
                        "date_of_birth" to (birthDate?.formatDate("yyyy-MM-dd") ?: ""),
                        "device_category" to (tablet?.let { if (it) "tablet" else "mobile" } ?: ""),
                        "gender" to (gender ?: ""),
                        "is_login" to "true",
                        "join_date" to (joinDate?.formatDate("yyyy-MM-dd") ?: ""),
                        "last_login" to (lastLogin?.formatDate("yyyy-MM-dd HH:mm:ss") ?: ""),
                        "roles" to "",
                        "signup_from" to (signupFrom ?: ""),
                        "uuid" to (uuid ?: ""),
                    )
                    IDNFirebaseAnalytics.setUserProperties(userProperty)
                    // userId is put into the shared common parameters only when uuid is non-null.
                    uuid?.let { IDNAnalytics.commonParams.put("userId", it) }
                    // setUserProperty takes the value first and the key second.
                    listOf("username" to username, "fullname" to fullname).forEach { (key, value) ->
                        IDNAnalytics.setUserProperty(value, key)
                    }
                    IDNFirebaseAnalytics.trackEvent(eventTrackerAuthLoginSuccess)
                    // This is null if the fragment has no context at this point.
                    val versionName = receiver.context?.run {
                        packageManager.getPackageInfo(packageName, 0).versionName
                    }
                    // The profile uses usernameIDN rather than username, and the string form of
                    // userType, such as "non-streamer" for the default.
                    val profile = CleverTapOnLoginUserProfiles(
                        uuid = uuid,
                        name = name,
                        username = usernameIDN,
                        userType = userType.value,
                        phone = phoneNumber,
                        gender = gender,
                        acquisitionType = acquisitionType,
                        country = country,
                        province = province,
                        city = city,
                        age = age,
                        appVersion = versionName,
                        email = email,
                    )
                    IDNCleverTapHelper.getInstance().cleverTap.setUserProfile(profile)
                    TimberDebugPlanter.plantTrees()
                    IDNLogManager.initUser()
                    val binding = receiver.binding!!
                    val resource = receiver.resources
                    binding.secondaryText.text = resource.getString(R.string.account_login_text_hi, name)
                    val shortAnimationDuration = resource.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    // The container fades in from alpha 0 while primaryText fades out over the
                    // platform's short animation time. primaryText becomes GONE only after its
                    // fade ends, so it stops taking layout space.
                    binding.container.apply { alpha = 0f; show() }.animate()
                        .setDuration(shortAnimationDuration)
                        .alpha(1f)
                    binding.primaryText.animate()
                        .setDuration(shortAnimationDuration)
                        .alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.primaryText.visibility = View.GONE
                            }
                        })
                    // Coroutines launched in lifecycleScope are cancelled when the fragment's
                    // lifecycle is destroyed.
                    receiver.lifecycleScope.launch {
                        receiver.finishLogin()
                    }
                    // The RevenueCat login is skipped without a uuid, and the workers are skipped
                    // without an application context.
                    uuid?.let { IDNRevenueCat.login(it) }
                    receiver.context?.applicationContext?.let {
                        SubscribeLevelChangeWorker.enqueue(it)
                        TierProgressWorker.enqueue(it)
                        QuestMissionsWorker.enqueue(it)
                    }
                }

                is AccountAuthLoginEffect.LoginWithSsoError -> {
                    // The token is removed before the error is shown.
                    receiver.viewModel.processIntent(AccountAuthLoginIntent.RemoveToken)
                    effect.error.let { error ->
                        receiver.lifecycleScope.launch {
                            receiver.showLoginSsoError(error)
                        }
                    }
                }

                else -> Unit
            }
            // Branch 0 returns Unit whatever the effect was.
            Unit
        }

        1 -> {
            receiver.retryLogin()
            Unit
        }

        2 -> {
            val sheet = p1 as ServerErrorBottomSheet
            // Retry builds a handler with id 6, which falls to the else branch and calls
            // retryLogin. Cancel goes to ServerErrorCancelHandler with id 1.
            sheet.onRetry = { AccountAuthLoginEventHandler(receiver, 6).invoke(it) }
            sheet.onCancel = { ServerErrorCancelHandler(sheet, 1).invoke(it) }
            Unit
        }

        3 -> {
            val sheet = p1 as ServerErrorBottomSheet
            // This branch differs from branch 2 only in the ids: 5 for retry and 0 for cancel.
            sheet.onRetry = { AccountAuthLoginEventHandler(receiver, 5).invoke(it) }
            sheet.onCancel = { ServerErrorCancelHandler(sheet, 0).invoke(it) }
            Unit
        }

        4 -> {
            // Only the Loading status is matched, and it does nothing.
            val state = p1 as AccountAuthLoginViewState
            when (state.status) {
                is AccountAuthLoginStateStatus.Loading -> Unit
            }
        }

        // Ids 1 and 5 and every unlisted id, including 6, all call retryLogin.
        5 -> {
            receiver.retryLogin()
            Unit
        }

        else -> {
            receiver.retryLogin()
            Unit
        }
    }
}
