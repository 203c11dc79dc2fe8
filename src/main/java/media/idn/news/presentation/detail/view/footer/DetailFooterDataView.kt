package media.idn.news.presentation.detail.view.footer

import media.idn.core.base.IDataView

/**
 * The footer row: view count and the link to the article's original page.
 */
data class DetailFooterDataView(
    val viewsCount: Int,
    val url: String,
) : IDataView
