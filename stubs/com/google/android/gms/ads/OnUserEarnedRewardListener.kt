// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: the listener of a watched rewarded ad.
package com.google.android.gms.ads

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

/** The reward of a watched ad. */
interface RewardItem {
    val amount: Int
    val type: String
}
