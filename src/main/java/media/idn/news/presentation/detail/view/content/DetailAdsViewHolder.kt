/*
 * Builds one ad view per holder from the slot's unit, size and targeting, loads it and adds it to
 * the container. cleanup detaches and destroys that view.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.databinding.ViewCommonBannerAdsBinding

/**
 * A banner slot of an article page. The ad view is created on the first bind and kept until
 * [cleanup].
 */
class DetailAdsViewHolder(val binding: ViewCommonBannerAdsBinding) : RecyclerView.ViewHolder(binding.root) {

    var adView: AdManagerAdView? = null

    fun bind(item: DetailAdsDataView) {
        // Later binds keep the existing ad whatever slot they carry, so the holder shows another
        // slot only after cleanup.
        if (adView != null) return
        val view = AdManagerAdView(binding.root.context)
        view.adUnitId = item.adUnitId
        view.setAdSize(AdSize(item.width, item.height))
        view.loadAd(
            AdManagerAdRequest.Builder()
                .addCustomTargeting(item.customTargeting.first, item.customTargeting.second)
                .addCustomTargeting("subtag", item.subTag)
                .build()
        )
        adView = view
        binding.adContainer.addView(view)
    }

    fun cleanup() {
        // The listener is swapped before destroy, so callbacks that arrive afterwards land on an
        // empty listener.
        adView?.adListener = DetailAdsCleanupListener()
        adView?.destroy()
        binding.adContainer.removeAllViews()
        adView = null
    }
}
