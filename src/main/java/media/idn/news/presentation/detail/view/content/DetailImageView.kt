package media.idn.news.presentation.detail.view.content

import androidx.core.view.isVisible
import coil.load
import media.idn.core.extension.htmlToSpanned
import media.idn.news.R
import media.idn.news.databinding.ViewNewsDetailImageBinding

/**
 * Shows an image of the article body with its caption; a tap hands the image address to onClick.
 */
fun ViewNewsDetailImageBinding.bindDetailImage(item: DetailImageDataView, onClick: ((String) -> Unit)?) {
    newsDetailImage.load(item.url) {
        placeholder(R.drawable.placeholder_news_image_small)
        error(R.drawable.placeholder_news_image_small)
    }
    newsDetailImageCaption.text = item.caption.htmlToSpanned(null)
    newsDetailImageCaption.isVisible = item.caption.isNotBlank()
    newsDetailImage.setOnClickListener(onClick?.let { { _ -> it(item.url) } })
}
