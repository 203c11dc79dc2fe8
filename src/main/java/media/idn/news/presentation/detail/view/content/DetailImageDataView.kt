package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * An image of the article body with its caption (HTML, may be empty).
 */
data class DetailImageDataView(
    val url: String,
    val caption: String,
) : IDataView
