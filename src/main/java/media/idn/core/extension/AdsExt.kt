package media.idn.core.extension

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.base.AdsAffinityDataView
import media.idn.core.base.AdsDataView

/**
 * Called on an ad slot's container when its ad got no fill. A slot with an affinity unit tries
 * that unit once, in a new ad view in the failed one's place, as an ad view takes its unit id only
 * once; otherwise (or when the affinity unit fails too) the slot is collapsed.
 */
fun View.handleFailedAd(adView: AdManagerAdView, item: AdsDataView) {
    if (item is AdsAffinityDataView && adView.parent == this && adView.adUnitId != item.affinityAdUnitId) {
        val listener = adView.adListener
        val affinityView = AdManagerAdView(adView.context)
        affinityView.adUnitId = item.affinityAdUnitId
        adView.adSize?.let { affinityView.setAdSize(it) }
        // The slot's listener hears of the affinity ad too; a failed one leaves the slot first.
        affinityView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                listener?.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                (this@handleFailedAd as ViewGroup).removeView(affinityView)
                listener?.onAdFailedToLoad(error)
            }
        }
        (this as ViewGroup).removeView(adView)
        addView(affinityView)
        affinityView.loadAd(
            AdManagerAdRequest.Builder().addCustomTargeting(item.target.first, item.target.second).build()
        )
        return
    }
    (this as? ViewGroup)?.removeView(adView)
    layoutParams = layoutParams?.apply { height = 0 }
}
