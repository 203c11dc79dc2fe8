package media.idn.norberia.presentation.detail.info.episodeList.tab

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A class which works like Mediator for Tab Pagination section
 *
 * @property context the host context
 * @property recyclerViewTab the recyclerview to render tab view
 */
class EpisodeTabPaginationMediator(
    private val context: Context,
    private val recyclerViewTab: RecyclerView,
    onTabClicked: (position: Int) -> Unit,
) {

    /**
     * Created on the first selectTab call that changes the selection.
     */
    private val adapterLazy = lazy {
        EpisodePaginationAdapter(onTabClicked)
    }

    /**
     * A list of [EpisodePaginationDataView] that represent what this mediator contains
     */
    val tabs: ArrayList<EpisodePaginationDataView> = arrayListOf()

    var totalEpisodes = 0
    var limit = 0
    var totalPages = 0
    var remainder = 0

    val recyclerView get() = recyclerViewTab

    val paginationAdapter get() = adapterLazy.value

    /**
     * Index of the currently selected tab, -1 when no tab is selected.
     */
    private var selectedIndex = -1

    fun selectTab(position: Int) {
        // Positions past the end are ignored, as is any call while tabs is empty.
        if (tabs.isEmpty() || position >= tabs.size) {
            return
        }

        // No need to update when target is same as current
        if (selectedIndex != position) {

            // Selecting 2 while 0 is selected marks tab 2 selected and tab 0 unselected. The diff
            // then sends SELECTED and NOT_SELECTED payloads for just those two rows.
            val previousIndex = selectedIndex
            val currentIndex = position

            // Entries are swapped for copies, not mutated, so the list submitted earlier keeps its
            // old values and DiffUtil can see the change.
            tabs[currentIndex] = tabs[currentIndex].copy(isSelected = true)
            if (previousIndex >= 0) {
                tabs[previousIndex] = tabs[previousIndex].copy(isSelected = false)
            }

            // Update instance only
            selectedIndex = currentIndex

            // Take new copy of the list
            adapterLazy.value.submitList(tabs.toList())
        }
    }

}
