package media.idn.news.presentation.detail.view.content

import android.text.method.MovementMethod
import media.idn.core.extension.htmlToOrderedList
import media.idn.core.extension.htmlToSpanned
import media.idn.core.extension.htmlToUnorderedList
import media.idn.news.R
import media.idn.news.databinding.ViewNewsDetailParagraphBinding
import media.idn.news.databinding.ViewNewsDetailSummaryBinding

/**
 * A paragraph in a preview card: smaller text, links still tappable through movementMethod.
 */
fun ViewNewsDetailParagraphBinding.bindPreview(item: DetailParagraphDataView, movementMethod: MovementMethod) {
    newsDetailParagraph.textSize = 12f
    newsDetailParagraph.text = item.content.toPreviewText()
    newsDetailParagraph.movementMethod = movementMethod
}

/**
 * The summary box in a preview card; sectionNumber numbers the card in descriptions.
 */
fun ViewNewsDetailSummaryBinding.bindPreview(item: DetailSummaryDataView, sectionNumber: Int, movementMethod: MovementMethod) {
    newsDetailSummary.textSize = 12f
    newsDetailSummary.text = item.content.toPreviewText()
    newsDetailSummary.movementMethod = movementMethod
    root.contentDescription = root.context.getString(R.string.news_desc_article_summary, sectionNumber)
}

private fun String.toPreviewText() = when {
    contains("<ul>") -> htmlToUnorderedList()
    contains("<ol>") -> htmlToOrderedList()
    else -> htmlToSpanned(null)
}
