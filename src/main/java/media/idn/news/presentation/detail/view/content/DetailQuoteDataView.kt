package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * A quote of the article body, as HTML.
 */
data class DetailQuoteDataView(val text: String) : IDataView
