/*
 * On a failed load, hands the slot's root view, its ad view and the item to handleFailedAd.
 */
package media.idn.news.presentation.detail.view.content

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.extension.handleFailedAd

/**
 * A failed in-article ad collapses its slot.
 */
class InArticle2AdLoadListener(
    private val item: DetailAdsDataView,
    private val holder: InArticle2AdsViewHolder,
    private val adView: AdManagerAdView,
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // The holder is fixed at construction, so each bound slot needs its own listener.
        holder.binding.root.handleFailedAd(adView, item)
    }
}
