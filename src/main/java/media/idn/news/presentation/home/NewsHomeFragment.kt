/*
 * Hosts the news home list and its highlight chips. It draws each NewsHomeViewState the view model
 * emits, and turns chip taps, list clicks, pull-to-refresh, retry and near-end scrolls into
 * NewsHomeIntent calls. Effects come back through handleEffect, which passes article and tag
 * routes to the injected routers. The view binding lives from onCreateView to onDestroyView, and
 * render does nothing while it is null. The extraSectionsRequested flag makes render ask for the
 * tag and trending sections once per successful load of the default section; pull-to-refresh and a
 * chip change clear it.
 */
package media.idn.news.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.navigation.IExploreRouter
import media.idn.navigation.INewsRouter
import media.idn.news.R
import media.idn.news.databinding.FragmentNewsHomeBinding
import media.idn.news.framework.NewsRemoteConfig
import media.idn.news.presentation.home.view.NewsHomeAdapter
import media.idn.news.presentation.home.view.NewsHomeDataView
import media.idn.news.presentation.home.view.NewsHomeHighlightAdapter
import media.idn.news.presentation.home.view.NewsHomeHighlightDataView
import media.idn.news.presentation.home.view.NewsHomeTagSectionDataView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The News tab of the home screen: highlight chips, then the chosen section's article list with
 * the headline carousel, ads and the tag and trending sections. Pages load as the list nears its
 * end; pulling down reloads from page 1.
 */
class NewsHomeFragment : Fragment(), NewsHomeAdapter.Listener {

    private val viewModel: NewsHomeViewModel by viewModel()
    private val newsRouter: INewsRouter by inject()
    private val exploreRouter: IExploreRouter by inject()
    /**
     * Read in render to decide whether the tag section is requested at all.
     */
    private val tagSectionConfig: NewsRemoteConfig.HomeTagSection by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    private var binding: FragmentNewsHomeBinding? = null
    /**
     * Created once per fragment, so a recreated view reuses the same adapter and its last list.
     */
    private val newsAdapter by lazy { NewsHomeAdapter(this) }
    /**
     * The visible chips last given to the chip adapter; cleared with the view so that a new view
     * gets a fresh adapter.
     */
    private var shownHighlights: List<NewsHomeHighlightDataView>? = null
    /**
     * True once the extra sections have been asked for during the current load of the default
     * section.
     */
    private var extraSectionsRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNewsHomeBinding.bind(inflater.inflate(R.layout.fragment_news_home, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        shownHighlights = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set in onCreateView, which runs before this.
        val binding = requireNotNull(binding)
        // The chip row scrolls sideways and the article list scrolls vertically.
        binding.relatedRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.newsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.newsRecyclerView.adapter = newsAdapter
        binding.newsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 20 items, the check passes once the item at index 15 is visible. Only
                // downward scrolls (dy above 0) count, and loadNextPage drops the call while a
                // page is already loading.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // The next page is asked for when the last five items come into view.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= newsAdapter.itemCount - 5) loadNextPage()
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            // Cleared so that the reloaded default section asks for the tag and trending sections
            // again.
            extraSectionsRequested = false
            viewModel.handleIntent(NewsHomeIntent.Refresh)
        }
        binding.emptyView.configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.news_home_retry)) {
            // Retry always asks for the first page.
            viewModel.handleIntent(NewsHomeIntent.LoadNews(1))
        }

        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.effect.observe(viewLifecycleOwner, ::handleEffect)
    }

    /**
     * Asks for the page after state.page, treating a null page as 1: a null page or page 1 gives
     * 2, and page 3 gives 4. Nothing is asked while a first or next page is loading, after the end
     * of the list, or after an error.
     */
    private fun loadNextPage() {
        val state = viewModel.currentState
        when (state.status) {
            NewsHomeViewState.Status.Loading,
            NewsHomeViewState.Status.LoadingNextPage,
            NewsHomeViewState.Status.EndOfList,
            NewsHomeViewState.Status.Error -> return
            else -> viewModel.handleIntent(NewsHomeIntent.LoadNews((state.page ?: 1) + 1))
        }
    }

    private fun render(state: NewsHomeViewState) {
        // A state that arrives after the view is destroyed is dropped.
        val binding = binding ?: return
        renderHighlights(binding, state.highlight)

        // Loading during pull-to-refresh is not a first-page load: the spinner already shows, so
        // the skeleton stays hidden and the list stays up.
        val loadingFirstPage = state.status == NewsHomeViewState.Status.Loading && !binding.refreshLayout.isRefreshing
        binding.skeletonLayout.isVisible = loadingFirstPage
        // The refresh spinner stops as soon as any non-loading status arrives.
        if (state.status != NewsHomeViewState.Status.Loading) binding.refreshLayout.isRefreshing = false

        // The list is rebuilt from the state each time and handed to the adapter to diff. The
        // carousel is added only when there is at least one headline and at least one paged item.
        val items = ArrayList<IDataView>()
        // The headline carousel leads the default section's list.
        state.headline?.data?.takeIf { it.headlines.isNotEmpty() && viewModel.isDefaultHighlight() && !state.paging.isNullOrEmpty() }
            ?.let(items::add)
        items.addAll(state.paging.orEmpty())
        // The empty view replaces the list only when an error leaves no items; an error on a later
        // page keeps the loaded items on screen.
        val isError = state.status == NewsHomeViewState.Status.Error && state.paging.isNullOrEmpty()
        binding.emptyView.isVisible = isError
        binding.newsRecyclerView.isVisible = !isError && !loadingFirstPage
        // While the first page loads, the adapter keeps its old list behind the skeleton.
        if (!loadingFirstPage) newsAdapter.submitList(items)

        when (state.status) {
            NewsHomeViewState.Status.Success, NewsHomeViewState.Status.PullToRefreshSuccess -> {
                // Runs once per load of the default section. Trending is requested only when the
                // view model allows it and at least three paged items are loaded, so two items
                // skip it.
                if (!extraSectionsRequested && viewModel.isDefaultHighlight()) {
                    extraSectionsRequested = true
                    if (tagSectionConfig.isEnabled.value) viewModel.handleIntent(NewsHomeIntent.LoadTagSection)
                    if (viewModel.shouldLoadTrending() && state.paging.orEmpty().size >= 3) {
                        viewModel.handleIntent(NewsHomeIntent.LoadTrendingSection)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun renderHighlights(binding: FragmentNewsHomeBinding, highlight: HighlightViewState?) {
        // Only visible chips are shown; a null highlight state leaves the chip row untouched.
        val highlights = highlight?.highlights?.filter { it.isVisible } ?: return
        // An equal chip list skips rebuilding the adapter, so repeated states don't reset the row.
        if (highlights == shownHighlights) return
        shownHighlights = highlights
        binding.relatedRecyclerView.adapter = NewsHomeHighlightAdapter(highlights, isItemMaxScreenWidth = false) {
            // Tapping the chip that is already selected does nothing. Another chip clears the
            // extra-section flag and switches the section.
            if (it.isSelected) return@NewsHomeHighlightAdapter
            extraSectionsRequested = false
            viewModel.handleIntent(NewsHomeIntent.ChangeSection(it))
        }
    }

    /**
     * Error effects are received but produce nothing on screen.
     */
    private fun handleEffect(effect: NewsHomeEffect) {
        when (effect) {
            is NewsHomeEffect.RouteToNewsDetail -> {
                // Only the slug, uuid and source reach the router. The route is set up first and
                // then started with navigate.
                newsRouter.openArticle(
                    articleSlug = effect.data.slug,
                    source = effect.source,
                    sourceType = null,
                    articleUuid = effect.data.uuid,
                    articleUrl = null,
                )
                newsRouter.navigate(requireContext())
            }
            is NewsHomeEffect.RouteToTagDetail -> {
                // The same two-step pattern: set the tag route, then navigate.
                exploreRouter.openTag(effect.slug)
                exploreRouter.navigate(requireContext())
            }
            is NewsHomeEffect.Error -> Unit
        }
    }

    /**
     * Both article click paths send the same intent, with the Homepage source and the item's
     * index.
     */
    override fun onNewsClick(data: NewsHomeDataView, index: Int) {
        viewModel.handleIntent(NewsHomeIntent.RouteToDetailNews(data, SOURCE, index))
    }

    override fun onItemClick(data: NewsHomeTagSectionDataView.Item) {
        viewModel.handleIntent(NewsHomeIntent.RouteToDetailTag(data.slug))
    }

    /**
     * Header clicks are ignored.
     */
    override fun onHeaderClick() = Unit

    override fun onItemClick(view: NewsHomeDataView, position: Int) {
        viewModel.handleIntent(NewsHomeIntent.RouteToDetailNews(view, SOURCE, position))
    }

    /**
     * The trending footer switches the list to the TRENDING chip's section.
     */
    override fun onFooterClick() {
        viewModel.handleIntent(NewsHomeIntent.ChangeSection(NewsHomeHighlightDataView.TRENDING))
    }

    private companion object {
        /**
         * Passed as the source of every article opened from this screen.
         */
        const val SOURCE = "Homepage"
    }
}
