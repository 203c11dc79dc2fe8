/*
 * Shows the live home: a horizontal following list, category tabs that can also be chosen through
 * a fragment result, and a two-column room grid that asks for further pages while scrolled down.
 * The fragment keeps the paging state itself in page, isLastPage and isPaginationLoading. A
 * LiveRoomsLoading status resets the first two before the state is drawn. Each new room list
 * replaces the grid's adapter wholesale, and the span lookup always reads the current adapter.
 */
package media.idn.live.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.live.databinding.FragmentLiveHomeBinding
import media.idn.navigation.ILiveRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The live tab of the home screen: category tabs over a grid of room cards that loads further
 * pages as it is scrolled. The state is drawn by LiveHomeActionHandler kind 0 and the effects by
 * kind 4; list events go through LiveHomeEventHandler.
 */
class LiveHomeFragment : Fragment() {

    var binding: FragmentLiveHomeBinding? = null
    var adapter: LiveHomeAdapter? = null
    /**
     * Resolved only on first use.
     */
    val router: Lazy<ILiveRouter> = inject()

    /**
     * The view model is given the "category_slug" argument, or null when there are no arguments or
     * no such entry.
     */
    private val homeViewModel: LiveHomeViewModel by koinViewModel {
        parametersOf(arguments?.getString("category_slug"))
    }

    /** The page last asked for; a new category or a refresh starts again at 1. */
    private var page = 1
    /**
     * Set once a next page comes back empty. It stops page requests until a fresh first-page load
     * clears it.
     */
    private var isLastPage = false
    /**
     * Mirrors the adapter's loading row and blocks new page requests while one is in flight.
     */
    private var isPaginationLoading = false

    /**
     * Gives the handlers built with this fragment access to the private view model.
     */
    fun viewModel(): LiveHomeViewModel = homeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLiveHomeBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is no view to set up.
        val binding = binding ?: return

        binding.followingList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        setupLiveList(binding)

        val refresh = LiveHomeActionHandler(this, 5)
        // The refresh handler is given the swipe layout itself.
        binding.swipeLayout.setOnRefreshListener { refresh(binding.swipeLayout) }

        val categoryResult = LiveHomeEventHandler(this, 1)
        // Because the listener is tied to the view's lifecycle, it only receives results while the
        // view is started and is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            REQUEST_KEY_CATEGORY,
            viewLifecycleOwner
        ) { key, result -> categoryResult(key, result) }

        val render = LiveHomeActionHandler(this, 0)
        homeViewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                LiveHomeViewState.Status.LiveRoomsLoading -> {
                    // A fresh first-page load, whether from a new category or a refresh, starts
                    // paging over.
                    page = 1
                    isLastPage = false
                }
                is LiveHomeViewState.Status.NextLiveRoomsEmpty -> isLastPage = true
                else -> Unit
            }
            render(state)
        }
        val handleEffect = LiveHomeActionHandler(this, 4)
        homeViewModel.effect.observe(viewLifecycleOwner) { effect -> handleEffect(effect) }
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the list lets go of it along
        // with the destroyed view.
        binding?.liveList?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    private fun setupLiveList(binding: FragmentLiveHomeBinding) {
        val layoutManager = GridLayoutManager(requireContext(), LiveHomeAdapter.SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Before the first room list arrives there is no adapter, and each cell takes one
            // span.
            override fun getSpanSize(position: Int): Int = adapter?.spanSize(position) ?: 1
        }
        binding.liveList.layoutManager = layoutManager

        val impressed = LiveHomeEventHandler(this, 0)
        val nextPage = LiveHomeActionHandler(this, 1)
        binding.liveList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Visible positions are reported only when scrolling comes to rest, not on
                    // every frame.
                    impressed(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count, and nothing is asked while a page loads or after
                // the last page.
                if (dy <= 0 || isPaginationLoading || isLastPage) return
                val itemCount = layoutManager.itemCount
                // With 20 items, the next page is asked once position 16 or later is visible,
                // since 20 - 4 = 16. page is raised before the request, so the first qualifying
                // scroll asks for page 2. itemCount includes the loading row when it shows.
                if (layoutManager.findLastVisibleItemPosition() >= itemCount - LOAD_MORE_THRESHOLD) {
                    page += 1
                    nextPage(page)
                }
            }
        })
    }

    /**
     * Showing the skeleton hides the empty view and the list. Hiding it leaves both as they are
     * for later calls to set.
     */
    fun setLoading(binding: FragmentLiveHomeBinding, isLoading: Boolean) {
        binding.skeletonLayout.isVisible = isLoading
        if (isLoading) {
            binding.emptyView.isVisible = false
            binding.liveList.isVisible = false
        }
    }

    /**
     * Keeps the fragment's flag and the adapter's loading row in step. Before any adapter exists,
     * only the flag changes.
     */
    fun setPaginationLoading(isLoading: Boolean) {
        isPaginationLoading = isLoading
        adapter?.isPaginationLoading = isLoading
    }

    fun showErrorState(binding: FragmentLiveHomeBinding, imagePath: Int, description: String?) {
        binding.emptyView.apply {
            isVisible = true
            setImageResource(imagePath)
            this.description = description
        }
    }

    /**
     * An empty list hides the grid without showing the empty view.
     */
    fun showLiveRooms(binding: FragmentLiveHomeBinding, rooms: List<IDataView>) {
        binding.emptyView.isVisible = false
        binding.liveList.isVisible = rooms.isNotEmpty()

        val chooseRoom = LiveHomeEventHandler(this, 2)
        // The adapter works on a mutable copy of rooms, so the state's list is not changed through
        // it.
        val adapter = LiveHomeAdapter(rooms.toMutableList()) { room: LiveCardDataView.Room, position ->
            chooseRoom(room, position)
        }
        this.adapter = adapter
        binding.liveList.adapter = adapter
    }

    companion object {
        /** The fragment-result key under which a "category_slug" selects a category tab. */
        const val REQUEST_KEY_CATEGORY = "category_slug"
        /**
         * How close to the end, in positions, the last visible item may get before the next page
         * is asked.
         */
        private const val LOAD_MORE_THRESHOLD = 4
    }
}
