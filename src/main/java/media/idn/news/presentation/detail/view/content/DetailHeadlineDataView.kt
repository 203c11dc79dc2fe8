package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * A sub-heading of the article body, as HTML.
 */
data class DetailHeadlineDataView(val text: String) : IDataView
