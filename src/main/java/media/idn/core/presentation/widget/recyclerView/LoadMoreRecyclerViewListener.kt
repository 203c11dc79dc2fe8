package media.idn.core.presentation.widget.recyclerView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for more rows when a list scrolls near its end: once the last visible row is within
 * [VISIBLE_THRESHOLD] rows of the end, [onLoadMore] gets that row's position, and it is not asked
 * again until the list has grown. [page] counts the pages asked for; reset it with
 * [previousTotalItemCount] when the list starts over.
 */
class LoadMoreRecyclerViewListener(
    private val layoutManager: RecyclerView.LayoutManager,
    var isEnabled: Boolean,
    private val onLoadMore: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    var page = 1

    var previousTotalItemCount = 0

    private var isLoading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isEnabled) return
        val lastVisibleItem = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        val totalItemCount = layoutManager.itemCount
        // A list that shrank started over.
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount
            isLoading = totalItemCount == 0
        }
        if (isLoading && totalItemCount > previousTotalItemCount) {
            isLoading = false
            previousTotalItemCount = totalItemCount
        }
        if (!isLoading && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            page++
            isLoading = true
            onLoadMore(lastVisibleItem)
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}
