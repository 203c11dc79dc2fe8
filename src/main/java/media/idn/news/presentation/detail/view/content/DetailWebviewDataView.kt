package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * A social post embedded in the article: type is "facebook", "instagram" or "twitter".
 */
data class DetailWebviewDataView(
    val type: String,
    val url: String,
) : IDataView
