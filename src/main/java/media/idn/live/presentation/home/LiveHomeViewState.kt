/*
 * Holds the live home's state: the status of its last step, the selected category, all categories,
 * and the rooms and ad slots in list order.
 */
package media.idn.live.presentation.home

import media.idn.core.base.IDataView
import media.idn.core.base.IViewState
import media.idn.domain.model.Result
import media.idn.live.R

data class LiveHomeViewState(
    val status: Status,
    val category: LiveHomeDataView.Category? = null,
    val categories: List<LiveHomeDataView.Category> = emptyList(),
    val items: List<IDataView> = emptyList(),
) : IViewState {

    /**
     * The statuses the view model sets; the screen reacts to each (None needs no work). An empty
     * status shows the live empty-state picture with the server's message.
     */
    sealed class Status {
        data object None : Status()
        data object CategoriesLoading : Status()
        data object CategoriesSuccess : Status()
        /**
         * Gives the live empty-state picture and the server's message. description is null when
         * the error carries no message.
         */
        data class CategoriesEmpty(val error: Result.Error) : Status() {
            val imagePath: Int get() = R.drawable.bg_live_empty_state
            val description: String? get() = error.message
        }
        data object LiveRoomsLoading : Status()
        /**
         * page is the page being fetched while the loading row shows.
         */
        data class LiveRoomsPaginationLoading(val page: Int) : Status()
        data object LiveRoomsSuccess : Status()
        /**
         * Carries only the newly loaded page's rooms, with the page they belong to.
         */
        data class NextLiveRoomsSuccess(val rooms: List<IDataView>, val page: Int) : Status()
        /**
         * The fragment treats this as the last page and stops asking for more.
         */
        data class NextLiveRoomsEmpty(val page: Int) : Status()
        /**
         * Uses the same picture and message rule as CategoriesEmpty, for the room list.
         */
        data class LiveRoomsEmpty(val error: Result.Error) : Status() {
            val imagePath: Int get() = R.drawable.bg_live_empty_state
            val description: String? get() = error.message
        }
    }
}
