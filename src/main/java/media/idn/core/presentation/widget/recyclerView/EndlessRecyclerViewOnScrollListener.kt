package media.idn.core.presentation.widget.recyclerView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a scroll down brings the last row into view. [loading] holds further
 * requests back until the page has arrived; [isEnded] stops them for good. Pages count from 1:
 * the first call asks for the page after page [currentPage].
 */
abstract class EndlessRecyclerViewOnScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val enabled: Boolean
) : RecyclerView.OnScrollListener() {

    var loading: Boolean = false

    var isEnded: Boolean = false

    var currentPage: Int = 1

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!enabled || loading || isEnded || dy <= 0) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= layoutManager.itemCount - 1) {
            onLoadMore(currentPage)
            currentPage++
        }
    }
}
