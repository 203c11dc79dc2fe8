package media.idn.news.presentation.home

import media.idn.news.presentation.home.view.NewsHomeHeadlineDataView

/**
 * The headline carousel; data is set only on success.
 */
data class HeadlineViewState(
    val status: Status,
    val data: NewsHomeHeadlineDataView? = null,
) {
    enum class Status { Success, Error }
}
