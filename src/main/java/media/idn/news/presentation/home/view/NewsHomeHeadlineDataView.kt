package media.idn.news.presentation.home.view

import media.idn.core.base.IDataView

/**
 * The headline carousel at the top of the news home list.
 */
data class NewsHomeHeadlineDataView(
    val headlines: List<NewsHomeHeadlineItemDataView>,
) : IDataView
