package media.idn.news.presentation.detail.view.content

import androidx.core.view.isVisible
import coil.load
import media.idn.news.R
import media.idn.news.databinding.ViewNewsDetailCoverBinding

/**
 * Shows the article cover with the title over it; count numbers the article in descriptions. A tap
 * runs onClick while isEnabled.
 */
fun ViewNewsDetailCoverBinding.bindDetailCover(
    item: DetailCoverDataView,
    count: Int,
    onClick: (() -> Unit)?,
    isEnabled: Boolean,
) {
    coverImage.load(item.coverUrl) {
        placeholder(R.drawable.placeholder_news_image_small)
        error(R.drawable.placeholder_news_image_small)
    }
    coverImage.contentDescription = root.context.getString(R.string.news_desc_article_cover, count)
    titleText.text = item.title
    titleText.isVisible = item.title.isNotEmpty()
    overlay.isVisible = item.title.isNotEmpty()
    coverImage.setOnClickListener(onClick?.takeIf { isEnabled }?.let { { _ -> it() } })
}
