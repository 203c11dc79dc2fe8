package media.idn.profile.presentation.profile.follow

import media.idn.core.base.IDataView
import media.idn.core.base.IViewState

/**
 * The rows shown (search bar, accounts or the empty-search row), the keyword they were searched
 * with, and the cursor of the next page, null once the last page has loaded.
 */
data class FollowListViewState(
    val list: ArrayList<IDataView>? = null,
    val keyword: String? = null,
    val nextCursor: String? = null,
    val status: Status = Status.Idle,
) : IViewState {

    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object LoadingNextPage : Status()
    }
}
