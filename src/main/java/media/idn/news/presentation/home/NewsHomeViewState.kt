package media.idn.news.presentation.home

import media.idn.core.base.IDataView
import media.idn.core.base.IViewState
import media.idn.news.presentation.home.view.NewsHomeHighlightDataView

/**
 * The news home: the chosen highlight section, its loaded article pages (paging, with ads and the
 * tag and trending sections mixed in) and the state of each extra section.
 */
data class NewsHomeViewState(
    val status: Status,
    val section: NewsHomeHighlightDataView = NewsHomeHighlightDataView.LATEST,
    val paging: List<IDataView>? = null,
    val position: Int = 0,
    val page: Int? = null,
    val headline: HeadlineViewState? = null,
    val highlight: HighlightViewState? = null,
    val tag: TagViewState? = null,
    val trending: TrendingViewState? = null,
) : IViewState {

    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object LoadingNextPage : Status()
        data object Success : Status()
        data object PullToRefreshSuccess : Status()
        data class LoadNextPageSuccess(val count: Int) : Status()
        data object EndOfList : Status()
        data object Error : Status()
    }
}
