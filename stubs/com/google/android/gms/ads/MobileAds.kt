// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: starting it only reports the SDK ready.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        isInitialized = true
        val status = InitializationStatus(emptyMap())
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(status) }
    }
}
