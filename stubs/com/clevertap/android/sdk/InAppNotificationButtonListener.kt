// Stand-in for the CleverTap SDK (engagement analytics and push; not served here).
package com.clevertap.android.sdk

interface InAppNotificationButtonListener {
    fun onInAppButtonClick(payload: HashMap<String, String>?)
}
