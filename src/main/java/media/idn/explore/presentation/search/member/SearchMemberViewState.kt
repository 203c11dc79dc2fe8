/*
 * Holds the member search screen state: the load status, the shown list (null by default), the
 * current keyword and the current page.
 */
package media.idn.explore.presentation.search.member

import media.idn.core.base.IViewState

data class SearchMemberViewState(
    val status: Status,
    val dataView: List<SearchMemberDataView.Member>? = null,
    val currentKeyword: String? = null,
    val currentPage: Int = 0
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
    }
}
