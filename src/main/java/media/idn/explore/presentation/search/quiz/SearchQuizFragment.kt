/*
 * Shows the quiz search tab and forwards what the user does to SearchQuizViewModel as intents. The
 * search box posts its keyword as a fragment result under REQUEST_KEY, which becomes a Search or
 * LoadRecommendations intent. Scrolling near the end triggers NextPage. Each view state redraws
 * the list, the loading row, the empty view and the paging flags of the scroll listener. Effects
 * show the empty view or an error sheet. render reads scrollListener, so the observers are
 * registered only after that listener is built in onViewCreated.
 */
package media.idn.explore.presentation.search.quiz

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
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.recyclerView.EndlessRecyclerViewOnScrollListener
import media.idn.core.presentation.widget.recyclerView.LoadingView
import media.idn.core.util.IDNShareHelper
import media.idn.domain.model.ResultError
import media.idn.explore.R
import media.idn.explore.databinding.FragmentSearchQuizBinding
import media.idn.explore.eventTracker.ExploreQuizShared
import media.idn.explore.presentation.exploredetail.ShareResultHandler
import media.idn.explore.presentation.search.SearchContainerFragment
import media.idn.explore.util.SearchQuizShareHelper
import media.idn.navigation.IQuizRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The quiz tab of the search: recommended quizzes until a keyword comes from the search box, then
 * the quizzes found, a page at a time; a tap opens the quiz, the share icon shares it.
 */
class SearchQuizFragment : Fragment(), SearchQuizAdapter.Listener {

    val model: SearchQuizViewModel by viewModel()

    private val quizRouter: IQuizRouter by inject()

    /**
     * Set to null in onDestroyView because the fragment outlives its view; callbacks that arrive
     * late find no binding and skip their work.
     */
    private var binding: FragmentSearchQuizBinding? = null

    /**
     * Created once per fragment, so the same adapter and its list carry over to each new
     * RecyclerView.
     */
    private val quizAdapter = SearchQuizAdapter(this)

    /**
     * Assigned in onViewCreated; render uses it, so the state observer must be registered after
     * the assignment.
     */
    private lateinit var scrollListener: EndlessRecyclerViewOnScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchQuizBinding.bind(inflater.inflate(R.layout.fragment_search_quiz, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        scrollListener = object : EndlessRecyclerViewOnScrollListener(layoutManager, true) {
            // Setting loading blocks further calls until render clears it. The page argument is
            // ignored because the view model takes the next page from its own state.
            override fun onLoadMore(page: Int) {
                loading = true
                model.handleIntent(SearchQuizIntent.NextPage)
            }
        }
        binding!!.resultList.apply {
            this.layoutManager = layoutManager
            adapter = quizAdapter
            addOnScrollListener(scrollListener)
        }
        // Tied to the view lifecycle, so the listener is removed with the view. A missing or blank
        // keyword, such as "  ", goes back to the recommendations.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val keyword = bundle.getString(SearchContainerFragment.KEY_CONTAINER_KEYWORD)
            model.handleIntent(
                if (keyword.isNullOrBlank()) SearchQuizIntent.LoadRecommendations else SearchQuizIntent.Search(keyword)
            )
        }
        // LiveData hands the latest state to a recreated view, so the list comes back without a
        // new request.
        model.viewState.observe(viewLifecycleOwner, ::render)
        model.effect.observe(viewLifecycleOwner, ::handleEffect)
        // Loads only on a first start. After a rotation the view model still holds its list, so
        // nothing is fetched again.
        if (savedInstanceState == null && model.currentState.dataView == null) {
            model.handleIntent(SearchQuizIntent.LoadRecommendations)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The generation of the list shown; a new one is shown from its top. */
    private var shownGeneration = -1

    private fun render(state: SearchQuizViewState) {
        val loading = state.status == SearchQuizViewState.Status.Loading
        // Paging is unblocked only once the model is idle again.
        if (!loading) scrollListener.loading = false
        // Recommendations never page. A search stops paging once nextPage is null.
        scrollListener.isEnded = state.isRecommendation || state.nextPage == null
        val list = state.dataView.orEmpty()
        // While loading, a LoadingView row is added after the items.
        val rows = if (loading) list + LoadingView else list
        // A new generation counts as fresh only once loading is over. For example, a new search
        // moves the generation from 2 to 3, so the list is replaced and scrolled to the top. Page
        // 2 keeps generation 3, so it is appended without a scroll.
        val fresh = state.generation != shownGeneration && !loading
        // The scroll runs in the commit callback, so it takes place after the new rows are in
        // place.
        quizAdapter.submitList(rows) { if (fresh) binding?.resultList?.scrollToPosition(0) }
        // The empty view is touched only once a list exists and nothing is loading, so the initial
        // null list leaves the views as they are.
        if (state.dataView != null && !loading) showEmptyResult(list.isEmpty())
        if (fresh) shownGeneration = state.generation
    }

    /**
     * Empty shows the empty view. A network error offers a retry through model.retry, and any
     * other error shows the server error sheet.
     */
    private fun handleEffect(effect: SearchQuizEffect) {
        when (effect) {
            is SearchQuizEffect.Empty -> showEmptyResult(true)
            is SearchQuizEffect.Error -> when (effect.type) {
                ResultError.NETWORK -> childFragmentManager.showConnectivityIssueBottomSheet(onRetry = { model.retry() })
                else -> ServerErrorBottomSheet(parentFragmentManager).showSheet(true)
            }
        }
    }

    /**
     * Shows either the empty view or the list, never both.
     */
    private fun showEmptyResult(show: Boolean) {
        binding?.apply {
            emptyResult.root.isVisible = show
            resultList.isVisible = !show
        }
    }

    /**
     * The quiz id is given to the router before navigate is called with the context.
     */
    override fun onQuizClick(quiz: SearchQuizDataView) {
        quizRouter.openQuiz(quiz.id)
        quizRouter.navigate(requireContext())
    }

    /**
     * Does nothing when no activity can be found from the context. Once a channel is picked, the
     * result is handled and then the share is logged with the quiz title and the channel name.
     */
    override fun onQuizShare(quiz: SearchQuizDataView) {
        val activity = requireContext().scanForActivity() ?: return
        val shareHelper = SearchQuizShareHelper(requireContext(), IDNShareHelper.Type.QUIZ, quiz)
        IDNShareBottomSheet.show(activity.supportFragmentManager, shareHelper) { sheet ->
            sheet.setShareChannelSelectedListener { source, channel, intent ->
                ShareResultHandler(sheet, 0).invoke(source, channel, intent)
                IDNFirebaseAnalytics.trackEvent(ExploreQuizShared(quiz.title, channel.toShareName()))
            }
        }
    }

    companion object {
        /** The search box hands its keyword to this tab under this request key. */
        const val REQUEST_KEY = "search_quiz"
    }
}
