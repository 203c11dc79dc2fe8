package media.idn.core.extension

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Runs onRefresh each time the user pulls the list down to refresh it. */
fun SwipeRefreshLayout.pullToRefresh(onRefresh: () -> Unit) {
    setOnRefreshListener { onRefresh() }
}
