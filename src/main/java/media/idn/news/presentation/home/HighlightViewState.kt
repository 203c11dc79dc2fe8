package media.idn.news.presentation.home

import media.idn.news.presentation.home.view.NewsHomeHighlightDataView

/**
 * The highlight chips: on error only the fixed LATEST and TRENDING chips are listed.
 */
data class HighlightViewState(
    val status: Status,
    val highlights: List<NewsHomeHighlightDataView> = emptyList(),
) {
    enum class Status { Success, Error }
}
