// Stand-in for the CleverTap SDK (engagement analytics and push; not served here).
package com.clevertap.android.sdk.pushnotification

interface CTPushNotificationListener {
    fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any>?)
}
