package media.idn.news.presentation.detail.view.content

import media.idn.news.databinding.ViewNewsDetailParagraphBinding

/**
 * A link tapped in a paragraph is handed on to onLinkClick.
 */
class DetailParagraphUrlSpanListener(
    val binding: ViewNewsDetailParagraphBinding,
    private val onLinkClick: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(url: String) = onLinkClick(url)
}
