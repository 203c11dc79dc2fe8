// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: a rewarded ad, whose load always reports "no fill".
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class RewardedAd private constructor() {

    /** Shows the ad; the listener hears of the reward once it is watched. */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = Unit

    companion object {
        /** Requests an ad for [adUnitId]; none fills, so the callback hears "no fill" on the main thread. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                callback.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill", "com.google.android.gms.ads"))
            }
        }
    }
}
