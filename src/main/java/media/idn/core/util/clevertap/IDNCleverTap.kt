package media.idn.core.util.clevertap

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener
import media.idn.core.base.ITrackerUserPropertyV2

/**
 * The app's hold on CleverTap: its default instance and the listeners the CleverTap Koin module
 * registers on it.
 */
class IDNCleverTap(context: Context) {

    private val context: Context = context.applicationContext ?: context

    var inAppNotificationButtonListener: InAppNotificationButtonListener? = null
    var pushAmpListener: CTPushAmpListener? = null
    var pushNotificationListener: CTPushNotificationListener? = null

    /** CleverTap's default instance, or null when CleverTap cannot be set up on this device. */
    fun cleverTapApi(): CleverTapAPI? = CleverTapAPI.getDefaultInstance(context)

    /** Updates the user's CleverTap profile with these properties; a null value removes one. */
    fun setUserProfile(profile: ITrackerUserPropertyV2) {
        setUserProfile(profile.properties)
    }

    fun setUserProfile(properties: Map<String, Any?>) {
        cleverTapApi()?.pushProfile(properties)
    }
}
