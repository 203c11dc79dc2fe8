/*
 * State of an explore detail screen: the fixed screen and slug, the load status, the header and
 * the articles gathered so far. page is the last page loaded, 0 before any, and canLoadMore turns
 * false once a page comes back empty.
 */
package media.idn.explore.presentation.exploredetail

import media.idn.core.base.IViewState
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView
import media.idn.explore.presentation.exploredetail.view.ExploreDetailDataView

data class ExploreDetailViewState(
    val screen: ExploreDetailScreen,
    val slug: String,
    val status: Status = Status.Idle,
    val dataView: ExploreDetailDataView? = null,
    val articles: List<ArticleItemDataView> = emptyList(),
    val page: Int = 0,
    val canLoadMore: Boolean = true
) : IViewState {

    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object LoadingMore : Status()
        data object Success : Status()
        data object Error : Status()
    }
}
