/*
 * Shows a story's episodes as a five-column grid with page tabs of 30 episodes each above it, and
 * turns episode taps into navigation requests or locked-episode warnings. onViewCreated derives
 * the first locked index and the tab labels from episodeList and sizes the view cache from the
 * measured height. It submits the lists only after the next layout pass, then scrolls to
 * currentEpisode. Tapping a tab scrolls the grid to that page, and scrolling the grid reports the
 * page back so the matching tab is selected. A ConcatAdapter appends blank placeholder cells after
 * the real episodes, and their count comes from the visible row count.
 */
package media.idn.norberia.presentation.detail.info.episodeList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlin.math.ceil
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.recyclerView.GridSpacingItemDecoration
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.norberia.R
import media.idn.norberia.databinding.FragmentNorbeRiaListEpisodeBinding
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.info.episodeList.tab.EpisodePaginationDataView
import media.idn.norberia.presentation.detail.info.episodeList.tab.EpisodeTabPaginationMediator

class NorbeRiaListEpisodeFragment : Fragment() {

    /**
     * Only valid between onCreateView and onDestroyView, so the force-unwraps below rely on being
     * called inside that window.
     */
    private var binding: FragmentNorbeRiaListEpisodeBinding? = null
    /**
     * Cleared in onDestroyView so the next view builds its tabs against its own secondaryList.
     */
    private var paginationMediator: EpisodeTabPaginationMediator? = null
    private lateinit var gridManager: EpisodeGridSpaceManager
    /**
     * Number of placeholder rows to append; it stays 0 unless there are more than ITEM_PER_PAGE
     * episodes.
     */
    private var visibleCount = 0
    /**
     * Read in onViewCreated and its layout listeners, so the locked index, tabs and grid reflect
     * its value at that time.
     */
    internal var episodeList: List<NorbeRiaDetailDataView.Episode> = emptyList()
    internal var currentEpisode = RecyclerView.NO_POSITION
    /**
     * Index of the first LOCKED episode, or -1 when none is locked.
     */
    private var firstLockedIndex: Int = -1

    /**
     * The lazy adapters belong to the fragment, not the view, so they are reused when the view is
     * recreated.
     */
    private val episodeAdapter: EpisodeListAdapter by lazy {
        EpisodeListAdapter(::onEpisodeClicked)
    }

    private val placeHolderAdapter: EpisodeListAdapter by lazy { EpisodeListAdapter() }

    private val concatAdapter: ConcatAdapter by lazy { ConcatAdapter(episodeAdapter, placeHolderAdapter) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNorbeRiaListEpisodeBinding.bind(inflater.inflate(R.layout.fragment_short_movie_list_episode, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter drops the RecyclerView's hold on these fragment-scoped adapters.
        binding?.episodeList?.adapter = null
        binding = null
        paginationMediator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // For example, states [UNLOCKED, UNLOCKED, LOCKED, LOCKED] give 2.
        firstLockedIndex = episodeList.indexOfFirst { it.purchasedState == NorbeRiaPurchasedState.LOCKED }

        val binding = this.binding!!

        val layout = binding.root
        val episodeRecyclerView = binding.episodeList

        // Built once per view. Tabs, their layout manager and the first
        // selection are set up only when there are episodes.
        if (paginationMediator == null && context != null) {
            paginationMediator = EpisodeTabPaginationMediator(
                requireContext(),
                binding.secondaryList,
                ::onTabClicked
            ).apply {
                val episodes = this@NorbeRiaListEpisodeFragment.episodeList
                if (episodes.isNotEmpty()) {
                    totalEpisodes = episodes.size
                    limit = ITEM_PER_PAGE
                    // For example, 65 episodes give ceil(65 / 30) = 3 pages and a remainder of 5.
                    totalPages = ceil(totalEpisodes.toFloat() / ITEM_PER_PAGE).toInt()
                    remainder = totalEpisodes % ITEM_PER_PAGE
                    // One tab per page, labelled with its first and last episode number
                    for (page in 0 until totalPages) {
                        val start = page * limit + 1
                        // Only a partial last page ends early: with 65 episodes page 2 runs from
                        // 61 to 2 * 30 + 5 = 65. With 60 episodes the remainder is 0 and page 1
                        // ends at 60.
                        val end = if (page == totalPages - 1 && remainder > 0) {
                            page * limit + remainder
                        } else {
                            (page + 1) * limit
                        }
                        val title = requireContext().resources.getString(R.string.short_movie_episode_pagination, start, end)
                        tabs.add(EpisodePaginationDataView(title, false))
                    }
                    val flexboxLayoutManager = FlexboxLayoutManager(context)
                    flexboxLayoutManager.flexDirection = FlexDirection.ROW
                    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                    flexboxLayoutManager.alignItems = AlignItems.CENTER
                    flexboxLayoutManager.justifyContent = JustifyContent.CENTER
                    recyclerView.layoutManager = flexboxLayoutManager
                    recyclerView.adapter = paginationAdapter
                    // Starts with the first page selected. With no episodes there are no tabs and
                    // no layout manager.
                    selectTab(0)
                }
            }
        }


        val spaceItemDecoration = GridSpacingItemDecoration(
            spanCount = 5,
            spacingRes = R.dimen.spacing_size_sm,
            includeEdge = false
        )

        val tabListener = EpisodePaginationListener(
            ITEM_PER_PAGE,
            ::onPaginationChanged
        )

        val spacing = resources.getDimension(R.dimen.spacing_size_sm).toInt()
        // A new view brings a new RecyclerView, so the manager is rebuilt whenever it points at
        // another instance.
        if (!::gridManager.isInitialized || gridManager.recyclerView !== episodeRecyclerView) {
            gridManager = EpisodeGridSpaceManager(
                recyclerView = episodeRecyclerView,
                spanCount = 5,
                itemSpacing = spacing
            )
        }
        // Measured sizes are only valid once the root has been laid out. Otherwise the same work
        // waits for the next layout change.
        if (layout.isLaidOut && !layout.isLayoutRequested) {
            // Cells are treated as square, so row height is the item width plus spacing. For
            // example, a 1000 px area with 180 px rows gives ceil(5.56) = 6 rows and 30 visible
            // cells, so 40 views are cached and pooled for view type 0.
            val itemHeight = gridManager.computeItemWidth() + gridManager.itemSpacing
            val height = gridManager.recyclerView.run {
                height - (paddingTop + paddingBottom)
            }
            val visibleRows = ceil(height.toDouble() / itemHeight).toInt()
            val visibleItems = visibleRows * 5
            episodeRecyclerView.setItemViewCacheSize(visibleItems + 10)
            episodeRecyclerView.recycledViewPool.setMaxRecycledViews(0, visibleItems + 10)
            if (episodeList.size > ITEM_PER_PAGE) {
                visibleCount = gridManager.calculateRowIndex(episodeList.size, visibleRows)
            }
        } else {
            // This is added before the listener that submits the lists, which reads visibleCount.
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself makes this a one-shot measurement.
                    view?.removeOnLayoutChangeListener(this)
                    val itemHeight =
                        gridManager.computeItemWidth() + gridManager.itemSpacing
                    val recyclerAvailableHeight = gridManager.recyclerView.run {
                        height - (paddingTop + paddingBottom)
                    }

                    val visibleRows = ceil(recyclerAvailableHeight.toDouble() / itemHeight).toInt()
                    val visibleItems = visibleRows * 5
                    binding.episodeList.setItemViewCacheSize(visibleItems + 10)
                    binding.episodeList.recycledViewPool.setMaxRecycledViews(0, visibleItems + 10)
                    if (episodeList.size > ITEM_PER_PAGE) {
                        visibleCount = gridManager.calculateRowIndex(episodeList.size, visibleRows)
                    }
                }
            })
        }

        layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Runs once. The lists and the scroll wait for layout so that visibleCount and the
                // grid size are known.
                view?.removeOnLayoutChangeListener(this)

                episodeAdapter.submitList(episodeList)
                // Each placeholder is an empty IDataView, five per row, so visibleCount rows of
                // blank cells follow the last episode.
                if (visibleCount > 0) placeHolderAdapter.submitList(List(visibleCount * 5) { object : IDataView {} })

                scrollToPosition(binding, currentEpisode)
            }
        })

        episodeRecyclerView.addItemDecoration(spaceItemDecoration)
        // Reports page changes from scrolling, using the same ITEM_PER_PAGE as the tabs.
        episodeRecyclerView.addOnScrollListener(tabListener)
        episodeRecyclerView.setHasFixedSize(true)
        episodeRecyclerView.layoutManager = GridLayoutManager(episodeRecyclerView.context, 5)
        episodeRecyclerView.adapter = concatAdapter
    }

    private fun onTabClicked(page: Int) {
        // Page 1 scrolls to adapter position 31, and page 0 to position 1.
        scrollToPosition(binding!!, page * ITEM_PER_PAGE + 1)
    }

    private fun onPaginationChanged(page: Int) {
        // Called from the scroll listener, so it does nothing once the view is destroyed.
        paginationMediator?.selectTab(page)
    }

    private fun onEpisodeClicked(position: Int) {
        val safePosition = position

        // Check if user clicked locked episode
        if (firstLockedIndex != -1 && safePosition > firstLockedIndex) {
            val message = resources.getString(R.string.short_movie_locked_episode)
            // The warning is anchored to the parent fragment's root view, and the tap is silently
            // ignored if that view is absent.
            val rootView = parentFragment?.view?.rootView ?: return
            IDNSnackBar.makeWarning(rootView, message) { setDismissible(true) }
                .show()
        } else {
            // The result carries the tapped position under the key shown.
            activity?.supportFragmentManager?.setFragmentResult(
                "request-navigate-episode",
                bundleOf(Pair("key-episode-to-navigate", position))
            )
        }
    }

    companion object {
        private const val ITEM_PER_PAGE = 30

        private fun scrollToPosition(binding: FragmentNorbeRiaListEpisodeBinding, episodeId: Int) {
            val materialToolbar = binding.episodeList
            val headerSpan = 5
            // This is the grid row of the target, since each row holds five cells; for example, 31
            // gives row 6 and 3 gives row 0.
            val itemPosition = Math.floorDiv(episodeId, headerSpan)
            // Past the first row the offset is minus the top padding; in the first row no offset
            // is applied.
            val offSet: Int = if (itemPosition > 0) {
                -materialToolbar.paddingTop
            } else {
                0
            }
            (materialToolbar.layoutManager as GridLayoutManager).scrollToPositionWithOffset(episodeId, offSet)
        }
    }
}
