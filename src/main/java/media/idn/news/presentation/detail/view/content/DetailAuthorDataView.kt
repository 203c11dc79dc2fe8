package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * A writer or editor row: avatar and name; userId opens their profile when set.
 */
data class DetailAuthorDataView(
    val avatar: String,
    val name: String,
    val userId: String = "",
    val newsDetail: Any? = null,
) : IDataView
