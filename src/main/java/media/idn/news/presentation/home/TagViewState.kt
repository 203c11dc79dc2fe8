package media.idn.news.presentation.home

import media.idn.news.presentation.home.view.NewsHomeTagSectionDataView

/**
 * The popular-tag section and the list index it was placed at.
 */
data class TagViewState(
    val position: Int,
    val status: Status,
    val data: NewsHomeTagSectionDataView? = null,
) {
    enum class Status { Success, Error }
}
