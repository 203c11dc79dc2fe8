package media.idn.news.presentation.detail.view.content

import android.content.Intent
import android.net.Uri
import media.idn.core.extension.safeStartActivity
import media.idn.news.databinding.ViewNewsDetailSummaryBinding

/**
 * A link tapped in the summary box opens in whatever app handles it.
 */
class DetailSummaryUrlSpanListener(
    val binding: ViewNewsDetailSummaryBinding,
) : (String) -> Unit {
    override fun invoke(url: String) {
        binding.root.context.safeStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
