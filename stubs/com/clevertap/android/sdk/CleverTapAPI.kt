// Stand-in for the CleverTap SDK (engagement analytics and push; not served here).
// Events and profile updates are kept on the device in memory; nothing is sent anywhere.
package com.clevertap.android.sdk

import android.content.Context
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener

class CleverTapAPI private constructor(val context: Context) {

    /** The id CleverTap knows this device by, made on first use of the instance. */
    val cleverTapID: String = java.util.UUID.randomUUID().toString()

    var isDeviceNetworkInfoReportingEnabled = false
        private set
    var inAppNotificationButtonListener: InAppNotificationButtonListener? = null
        private set
    var ctPushAmpListener: CTPushAmpListener? = null
        private set
    var ctPushNotificationListener: CTPushNotificationListener? = null
        private set
    val events: MutableList<Pair<String, Map<String, Any?>>> = java.util.Collections.synchronizedList(ArrayList())
    val profile: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()

    fun enableDeviceNetworkInfoReporting(enabled: Boolean) {
        isDeviceNetworkInfoReportingEnabled = enabled
    }

    fun setInAppNotificationButtonListener(listener: InAppNotificationButtonListener?) {
        inAppNotificationButtonListener = listener
    }

    fun setCTPushAmpListener(listener: CTPushAmpListener?) {
        ctPushAmpListener = listener
    }

    fun setCTPushNotificationListener(listener: CTPushNotificationListener?) {
        ctPushNotificationListener = listener
    }

    /**
     * Events are only added to the list in memory; the CleverTap SDK queues them and uploads them
     * to its servers.
     */
    fun pushEvent(eventName: String, eventActions: Map<String, Any?>? = null) {
        events.add(eventName to (eventActions ?: emptyMap()))
    }

    fun pushProfile(profile: Map<String, Any?>) {
        profile.forEach { (k, v) -> if (v == null) this.profile.remove(k) else this.profile[k] = v }
    }

    fun onUserLogin(profile: Map<String, Any?>) {
        this.profile.clear()
        pushProfile(profile)
    }

    companion object {
        /** Notifications the app asked CleverTap to render, newest last. */
        val renderedNotifications: MutableList<android.os.Bundle?> = java.util.Collections.synchronizedList(ArrayList())

        /**
         * The extras are only recorded and nothing appears in the notification tray, unlike the
         * CleverTap SDK, which builds and shows the notification.
         */
        @JvmStatic
        fun createNotification(context: Context, extras: android.os.Bundle?) {
            renderedNotifications.add(extras)
        }

        @Volatile
        internal var currentActivityName: String? = null

        @Volatile
        private var instance: CleverTapAPI? = null

        @JvmStatic
        fun getDefaultInstance(context: Context): CleverTapAPI? =
            instance ?: synchronized(this) {
                instance ?: CleverTapAPI(context.applicationContext ?: context).also { instance = it }
            }
    }
}
