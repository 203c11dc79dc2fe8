/*
 * Gathers the signed-in account, the device UUID and the app version on a background coroutine and
 * registers them as IDNAnalytics user properties. When no account is available, it also sends
 * default Firebase user properties and a CleverTap profile. The Context comes from a delegate that
 * can yield null, and if it does, nothing is reported.
 */
package media.idn.core.util.user

import android.content.Context
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.ApplicationScope
import media.idn.core.eventTracker.FirebaseUserProperties
import media.idn.core.framework.tracker.common.CommonUserProperties
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.SystemUtil
import media.idn.core.util.atomicWeakReference
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.domain.interactor.appConfig.GeneratedUuidAppConfig
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.tracker.IDNAnalytics
import org.koin.core.component.KoinComponent
import timber.log.Timber

class UserProfileManager(
    context: Context,
    private val accountRepository: IAccountRepository,
    private val generatedUuidAppConfig: GeneratedUuidAppConfig,
    private val appBuildConfig: AppBuildConfig
) : KoinComponent {

    /**
     * May read as null, so initialize copies it into a local once and checks that copy.
     */
    private val contextRef: Context? by atomicWeakReference(context)

    /**
     * Collects the user's profile data in the background and registers it
     * with the analytics services.
     */
    fun initialize() {
        // The work runs on Dispatchers.IO in the application scope, so initialize returns before
        // any property is set.
        ApplicationScope.scope.launch(Dispatchers.IO) {
            // Gather profile data
            val accountResult = accountRepository.getAccount()
            // Any non-Success result counts as logged out, and the defaults "0", "non-login" and
            // "Non Login" are used.
            val account = if (accountResult is Result.Success) accountResult.data else null
            val userProperties = UserProperties(
                userId = account?.uuid ?: "0",
                username = account?.username ?: "non-login",
                userName = account?.name ?: "Non Login",
            )

            // Get UUID
            val uuid = when (val uuidResult = generatedUuidAppConfig.getOrCreateDeviceUuid()) {
                is Result.Success -> uuidResult.data
                is Result.Error -> {
                    // EMPTY means no UUID is stored yet, so a new one is generated and saved for
                    // later runs. Other errors are logged and reported as an empty device_id.
                    when (uuidResult.type) {
                        ResultError.EMPTY -> generatedUuidAppConfig.generateUuid().also {
                            generatedUuidAppConfig.saveUuid(it)
                        }
                        else -> {
                            Timber.e("UUID generation failed: ${uuidResult.message}")
                            ""
                        }
                    }
                }
                else -> ""
            }

            val appVersion = appBuildConfig.versionName
            val context = contextRef
            if (context != null) {
                // For example, Android 14 on a "Pixel 8" running version 1.2.3 gives
                // "Android/14/Pixel 8/1.2.3".
                val userAgent = "Android/${Build.VERSION.RELEASE}/${Build.MODEL}/$appVersion"
                IDNAnalytics.initialize(
                    context = context,
                    publisherId = "idn-app",
                    userId = userProperties.userId
                )
                IDNAnalytics.setUserProperty("idn", "property")
                IDNAnalytics.setUserProperty(uuid, "device_id")
                IDNAnalytics.setUserProperty(userProperties.username, "username")
                IDNAnalytics.setUserProperty(userProperties.userName, "fullname")
                IDNAnalytics.setUserProperty(appVersion, "app_version")
                IDNAnalytics.setUserProperty(userAgent, "user_agent")

                // Only logged-out users reach the Firebase and CleverTap setup. A signed-in
                // account gets only the IDNAnalytics properties above.
                if (account == null) {
                    val firebaseProperties = FirebaseUserProperties.defaultProperties(
                        SystemUtil.isTablet(context)
                    )

                    // If cleverTapApi() returns null, ct_objectId is skipped, but the Firebase
                    // properties and the CleverTap profile are still sent.
                    val cleverTapInstance = IDNCleverTapHelper.getInstance().cleverTap.cleverTapApi()
                    // Expose the CleverTap ID as a Firebase user property
                    cleverTapInstance?.cleverTapID?.let {
                        IDNFirebaseAnalytics.setUserProperty(Pair("ct_objectId", it))
                    }

                    // Set up Firebase properties
                    IDNFirebaseAnalytics.setUserProperties(firebaseProperties)

                    // Set up CleverTap user profile
                    val profileObjectMap: HashMap<String, Any?> = hashMapOf(
                        Pair(CommonUserProperties.ACCOUNT_USER_ID.value, userProperties.userId),
                        Pair(CommonUserProperties.USER_NAME.value, userProperties.userName)
                    )

                    // send the Profile to CleverTap
                    IDNCleverTapHelper.getInstance().cleverTap.setUserProfile(profileObjectMap)
                }
            }
        }
    }

    /**
     * username comes from account.username and is sent as "username". userName comes from
     * account.name and is sent as "fullname".
     */
    data class UserProperties(
        val userId: String,
        val username: String,
        val userName: String
    )

}
