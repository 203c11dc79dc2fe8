package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.databinding.ViewCommonBannerAdsBinding

/**
 * The in-article slot between paragraphs; its ad view is attached by the adapter.
 */
class InArticle2AdsViewHolder(val binding: ViewCommonBannerAdsBinding) : RecyclerView.ViewHolder(binding.root) {
    var adView: AdManagerAdView? = null
}
