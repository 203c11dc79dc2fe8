// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: the view stays empty and each load reports "no fill" to its listener.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Set once: an ad view keeps the unit it was given. */
    var adUnitId: String = ""
        set(value) {
            check(field.isEmpty()) { "The ad unit id of an ad view is set only once." }
            field = value
        }
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        private set
    var adSizes: List<AdSize> = emptyList()
        private set
    var lastRequest: AdManagerAdRequest? = null
        private set

    fun setAdSize(size: AdSize) {
        adSize = size
        adSizes = listOf(size)
    }

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
        adSize = sizes.firstOrNull()
    }

    fun loadAd(request: AdManagerAdRequest) {
        lastRequest = request
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
        }
    }

    /** Drops the listener, so a pending no-fill report reaches nothing. */
    fun destroy() {
        adListener = null
    }
}
