/*
 * Hosts the news tab. SearchNewsViewModel holds the list, and render turns each view state into
 * rows, a trailing loading row, the empty view and the paging flags of the endless scroll
 * listener. Keywords come in as fragment results under REQUEST_KEY: a missing or blank keyword
 * reloads the recommendations, and any other keyword starts a search. Effects show the empty view,
 * a connectivity sheet whose retry calls model.retry(), or a server error sheet. Taps on articles
 * are tracked and routed through the news router, and shares go through the share bottom sheet.
 */
package media.idn.explore.presentation.search.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.toShareName
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.explore.presentation.exploredetail.ShareResultHandler
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.recyclerView.EndlessRecyclerViewOnScrollListener
import media.idn.core.presentation.widget.recyclerView.LoadingView
import media.idn.core.util.IDNShareHelper
import media.idn.domain.model.ResultError
import media.idn.explore.R
import media.idn.explore.databinding.FragmentSearchNewsBinding
import media.idn.explore.eventTracker.ExploreArticleShared
import media.idn.explore.eventTracker.SearchTracker
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView
import media.idn.explore.presentation.search.SearchContainerFragment
import media.idn.explore.util.ExploreDetailNewsShareHelper
import media.idn.navigation.INewsRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The news tab of the search: recommended articles until a keyword comes from the search box,
 * then the articles found, a page at a time; a tap opens the article, the share icon shares it.
 */
class SearchNewsFragment : Fragment() {

    val model: SearchNewsViewModel by viewModel()

    private val newsRouter: INewsRouter by inject()

    private var binding: FragmentSearchNewsBinding? = null

    /**
     * Built with the fragment and kept across views; its callbacks are this fragment's openArticle
     * and shareArticle.
     */
    private val newsAdapter = SearchNewsAdapter(onOpen = ::openArticle, onShare = ::shareArticle)

    private lateinit var scrollListener: EndlessRecyclerViewOnScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchNewsBinding.bind(inflater.inflate(R.layout.fragment_search_news, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        // loading is set before NextPage is sent, and render clears it once the state is no longer
        // Loading.
        scrollListener = object : EndlessRecyclerViewOnScrollListener(layoutManager, true) {
            override fun onLoadMore(page: Int) {
                loading = true
                model.handleIntent(SearchNewsIntent.NextPage)
            }
        }
        binding!!.resultList.apply {
            this.layoutManager = layoutManager
            adapter = newsAdapter
            addOnScrollListener(scrollListener)
        }
        // The keyword is read under SearchContainerFragment.KEY_CONTAINER_KEYWORD. A keyword of
        // only spaces is caught by isNullOrBlank and brings back the recommendations instead of
        // searching.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val keyword = bundle.getString(SearchContainerFragment.KEY_CONTAINER_KEYWORD)
            model.handleIntent(
                if (keyword.isNullOrBlank()) SearchNewsIntent.LoadRecommendations else SearchNewsIntent.Search(keyword)
            )
        }
        model.viewState.observe(viewLifecycleOwner, ::render)
        model.effect.observe(viewLifecycleOwner, ::handleEffect)
        // Recommendations load only on a fresh start while the model holds no list yet. A model
        // that already holds results keeps them for the new view.
        if (savedInstanceState == null && model.currentState.dataView == null) {
            model.handleIntent(SearchNewsIntent.LoadRecommendations)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The generation of the list shown; a new one is shown from its top. */
    private var shownGeneration = -1

    /**
     * For example, while a first-page search is in flight, the old list shows with a LoadingView
     * row after it. When the search ends with generation 3 against a shownGeneration of 2, the
     * list is replaced and scrolled to the top once the diff is applied. One ViewListArticle event
     * is then tracked if the list is not empty. A later page keeps the generation, so the list
     * grows without scrolling or tracking.
     */
    private fun render(state: SearchNewsViewState) {
        val loading = state.status == SearchNewsViewState.Status.Loading
        if (!loading) scrollListener.loading = false
        // Paging stops for recommendations and when the API gives no next page.
        scrollListener.isEnded = state.isRecommendation || state.nextPage == null
        val list = state.dataView.orEmpty()
        val rows = if (loading) list + LoadingView else list
        // A new generation counts only once loading has ended, because the Loading state still
        // carries the old generation.
        val fresh = state.generation != shownGeneration && !loading
        newsAdapter.submitList(rows) { if (fresh) binding?.resultList?.scrollToPosition(0) }
        // A null list, with nothing loaded yet, leaves the empty view as it is. A loaded list that
        // is empty shows it.
        if (state.dataView != null && !loading) showEmptyResult(list.isEmpty())
        if (fresh) {
            shownGeneration = state.generation
            if (list.isNotEmpty()) IDNFirebaseAnalytics.trackEvent(SearchTracker.ViewListArticle(state.isRecommendation))
        }
    }

    private fun handleEffect(effect: SearchNewsEffect) {
        when (effect) {
            is SearchNewsEffect.Empty -> showEmptyResult(true)
            is SearchNewsEffect.Error -> when (effect.type) {
                // Network errors offer a retry, which repeats the latest search or reloads the
                // recommendations. Any other error shows the server error sheet.
                ResultError.NETWORK -> childFragmentManager.showConnectivityIssueBottomSheet(onRetry = { model.retry() })
                else -> ServerErrorBottomSheet(parentFragmentManager).showSheet(true)
            }
        }
    }

    private fun showEmptyResult(show: Boolean) {
        binding?.apply {
            emptyResult.root.isVisible = show
            resultList.isVisible = !show
        }
    }

    private fun openArticle(article: SearchNewsDataView) {
        IDNFirebaseAnalytics.trackEvent(SearchTracker.ClickArticle(article))
        newsRouter.openArticle(article.slug, SOURCE, null, article.id, article.url)
        newsRouter.navigate(requireContext())
    }

    private fun shareArticle(article: SearchNewsDataView) {
        // When no activity can be found from the context, nothing is shown.
        val activity = requireContext().scanForActivity() ?: return
        val shareHelper = ExploreDetailNewsShareHelper(requireContext(), IDNShareHelper.Type.NEWS, article.toItemDataView())
        // For each chosen channel, the share result handler runs first. Then the search share and
        // the article share are tracked with the same channel name.
        IDNShareBottomSheet.show(activity.supportFragmentManager, shareHelper) { sheet ->
            sheet.setShareChannelSelectedListener { source, channel, intent ->
                ShareResultHandler(sheet, 0).invoke(source, channel, intent)
                IDNFirebaseAnalytics.trackEvent(SearchTracker.ArticleShareContent(article, channel.toShareName()))
                IDNFirebaseAnalytics.trackEvent(ExploreArticleShared(article.title, channel.toShareName()))
            }
        }
    }

    /**
     * Fills in the fields the share helper is given. excerpt is null, the publisher view gets the
     * name, the slug and a null third value, and each tag name serves as both fields of its Tag.
     */
    private fun SearchNewsDataView.toItemDataView() = ArticleItemDataView(
        id = id,
        slug = slug,
        key = key,
        title = title,
        excerpt = null,
        imageUrl = imageUrl,
        url = url,
        categoryView = ArticleItemDataView.CategoryView(category.name, category.slug),
        publisherView = ArticleItemDataView.PublisherView(publisher.name, publisher.value, null),
        contentCreator = author?.let { ArticleItemDataView.ContentCreator(it.id, it.fullname) },
        tags = tags?.map { ArticleItemDataView.Tag(it, it) },
        datePublished = publishedDate,
        dateUpdated = updatedDate
    )

    companion object {
        /** The search box hands its keyword to this tab under this request key. */
        const val REQUEST_KEY = "search_news"
        // The source name handed to the router with each article opened from this tab.
        private const val SOURCE = "Search Page"
    }
}
