/*
 * Loads the next events page for one slug when the list scrolls near its end, by sending a
 * PaginationLoad intent to the fragment's view model; a null slug never loads.
 */
package media.idn.explore.presentation.events

import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.presentation.widget.recyclerView.EndlessRecyclerViewOnScrollListener

internal class EventsPaginationListener(
    private val slug: String?,
    private val frag: EventsFragment,
    linearLayoutManager: LinearLayoutManager
) : EndlessRecyclerViewOnScrollListener(
    linearLayoutManager,
    true
) {

    override fun onLoadMore(page: Int) {
        slug?.let { slug ->
            // block further loads until the next page arrives
            loading = true
            // Requests page + 1, so a callback with page 1 asks for page 2.
            frag.viewModel.handleIntent(
                EventIntent.Events.PaginationLoad(
                    slug, page + 1
                )
            )
        }
    }

}
