package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * A paragraph or list of the article body, as HTML.
 */
data class DetailParagraphDataView(val content: String) : IDataView
