/*
 * Paging states for a list, where First and Next variants tell the first page from later pages;
 * each success carries untyped rows, while Empty, Idle and Error carry nothing.
 */
package media.idn.news.presentation.creatormenu

sealed class NewsCreatorListState : NewsCreatorStateStatus() {
    data object Empty : NewsCreatorListState()
    data object EmptyNext : NewsCreatorListState()
    data object LoadingFirst : NewsCreatorListState()
    data object LoadingNext : NewsCreatorListState()
    data object Idle : NewsCreatorListState()
    data class SuccessFirst(val data: List<Any?>) : NewsCreatorListState()
    data class SuccessNext(val data: List<Any?>) : NewsCreatorListState()

    data object Error : NewsCreatorListState()
}
