/*
 * Lists the requests the live home sends to its view model: loading the categories, with an
 * optional slug to preselect, and switching category by object or by slug. The others load a
 * category's rooms or a further page, open a room at its list position, refresh, and report which
 * positions were seen.
 */
package media.idn.live.presentation.home

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.live.LiveCardDataView

sealed class LiveHomeIntent : IIntent {
    data class LoadCategories(val slug: String?) : LiveHomeIntent()
    data class ChangeCategoryBySlug(val slug: String) : LiveHomeIntent()
    data class ChangeCategory(val category: LiveHomeDataView.Category) : LiveHomeIntent()
    data class LoadLiveRooms(val category: LiveHomeDataView.Category) : LiveHomeIntent()
    data class LoadNextLiveRooms(val category: LiveHomeDataView.Category, val page: Int) : LiveHomeIntent()
    data class ChooseRoom(val room: LiveCardDataView.Room, val position: Int) : LiveHomeIntent()
    data object PullToRefresh : LiveHomeIntent()
    /** first and last are the first and last visible list positions. */
    data class ItemsImpressed(val first: Int, val last: Int) : LiveHomeIntent()
}
