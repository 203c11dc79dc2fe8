package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * The article's summary box, as HTML.
 */
data class DetailSummaryDataView(val content: String) : IDataView
