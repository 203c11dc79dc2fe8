// Stand-in for the CleverTap SDK (engagement analytics and push; not served here).
package com.clevertap.android.sdk.pushnotification.amp

import android.os.Bundle

interface CTPushAmpListener {
    fun onPushAmpPayloadReceived(extras: Bundle?)
}
