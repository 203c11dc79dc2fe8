/*
 * Places one Ad Manager banner in a row's container, built from the bound data's unit id, size and
 * single targeting pair. It keeps that banner when equal data is bound again.
 */
package media.idn.core.presentation.widget.common.ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.databinding.ViewCommonBannerAdsBinding

/**
 * A banner row; the ad view is created on bind and kept while the bound ad stays the same.
 */
class CommonBannerAdsViewHolder(val binding: ViewCommonBannerAdsBinding) : RecyclerView.ViewHolder(binding.root) {

    private var boundItem: BannerAdsDataView? = null

    fun bind(item: BannerAdsDataView) {
        // Data class equality: rebinding an equal item to a container that already holds a view
        // skips building and loading a new ad.
        if (binding.adContainer.childCount > 0 && item == boundItem) return
        // Old ad views are destroyed before they are removed.
        for (i in 0 until binding.adContainer.childCount) {
            (binding.adContainer.getChildAt(i) as? AdManagerAdView)?.destroy()
        }
        binding.adContainer.removeAllViews()
        boundItem = item
        val adView = AdManagerAdView(binding.root.context)
        adView.adUnitId = item.adUnitId
        adView.setAdSize(AdSize(item.width, item.height))
        adView.loadAd(AdManagerAdRequest.Builder().addCustomTargeting(item.target.first, item.target.second).build())
        binding.adContainer.addView(adView)
    }
}
