package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * The article cover with its caption; title is drawn over it.
 */
data class DetailCoverDataView(
    val coverUrl: String,
    val coverCaption: String,
    val title: String = "",
) : IDataView
