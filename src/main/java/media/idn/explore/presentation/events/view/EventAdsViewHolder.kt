/*
 * RecyclerView holder for a banner-ad row, with a mutable adView slot that keeps the row's ad
 * view.
 */
package media.idn.explore.presentation.events.view

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView

import media.idn.core.databinding.ViewCommonBannerAdsBinding

class EventAdsViewHolder(val binding: ViewCommonBannerAdsBinding) : RecyclerView.ViewHolder(binding.root) {

    var adView: AdManagerAdView? = null

    companion object {
        /**
         * View type 0 marks ad rows.
         */
        const val VIEW_TYPE = 0
    }
}
