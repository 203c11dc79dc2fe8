/*
 * When the endless-scroll base calls onLoadMore, this requests the page after the view model's
 * current one; a null page counts as 0, so the first request is for page 1.
 */
package media.idn.shortmovie.presentation.home

import androidx.recyclerview.widget.GridLayoutManager
import media.idn.core.presentation.widget.recyclerView.EndlessRecyclerViewOnScrollListener

class PaginationScrollListener(
    layoutManager: GridLayoutManager,
    private val fragment: NorbeRiaHomeFragment
) : EndlessRecyclerViewOnScrollListener(layoutManager, true) {

    override fun onLoadMore(visibleItem: Int) = with(fragment.viewModel.currentState) {
        fragment.viewModel.handleIntent(NorbeRiaHomeIntent.LoadNorbeRia(page = (page ?: 0) + 1))
    }
}
