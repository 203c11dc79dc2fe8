package media.idn.news.presentation.home

import media.idn.news.presentation.home.view.NewsHomeTrendingSectionDataView

/**
 * The trending section and the list index it was placed at.
 */
data class TrendingViewState(
    val status: Status,
    val position: Int,
    val data: NewsHomeTrendingSectionDataView? = null,
) {
    enum class Status { Success, Error }
}
