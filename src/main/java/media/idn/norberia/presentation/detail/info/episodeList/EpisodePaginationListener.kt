/*
 * Reports the grid page that contains the first visible item, calling back only when that page
 * changes.
 */
package media.idn.norberia.presentation.detail.info.episodeList

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EpisodePaginationListener(
    private val pageThreshold: Int,
    private val onPaginationChanged: Function1<Int, Unit>,
) : RecyclerView.OnScrollListener() {

    private var scrollState = 0

    private var lastPage = 0

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        // Settling is not stored, so a fling keeps the prior state.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) return

        scrollState = newState
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING && scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        // Requires a GridLayoutManager; any other layout manager makes this cast throw.
        val layoutManger = recyclerView.layoutManager as GridLayoutManager
        val firstVisibleItemPosition = layoutManger.findFirstVisibleItemPosition()
        // Example: pageThreshold 30 and first visible item 65 give page 2; lastPage starts at 0,
        // so page 0 is not reported until another page has been seen.
        val page = firstVisibleItemPosition / pageThreshold

        if (lastPage == page) return

        lastPage = page
        onPaginationChanged(page)
    }

}
