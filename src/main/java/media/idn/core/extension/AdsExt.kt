package media.idn.core.extension

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.base.AdsAffinityDataView
import media.idn.core.base.AdsDataView

/**
 * Called on an ad slot's container when its ad got no fill. A slot with an affinity unit tries
 * that unit once; otherwise (or when the affinity unit fails too) the slot is collapsed.
 */
fun View.handleFailedAd(adView: AdManagerAdView, item: AdsDataView) {
    if (item is AdsAffinityDataView && adView.adUnitId != item.affinityAdUnitId) {
        adView.adUnitId = item.affinityAdUnitId
        adView.loadAd(
            AdManagerAdRequest.Builder().addCustomTargeting(item.target.first, item.target.second).build()
        )
        return
    }
    (this as? ViewGroup)?.removeView(adView)
    layoutParams = layoutParams?.apply { height = 0 }
}
