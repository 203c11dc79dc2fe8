// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: what a rewarded ad request reports.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) = Unit

    open fun onAdFailedToLoad(error: LoadAdError) = Unit
}
