/*
 * Shows one category, tag or publisher's articles, driven by ExploreDetailViewModel. The view
 * model is built from the screen and slug in the arguments and loads the first page itself. The
 * fragment draws each view state into the header and the list, asks for the next page when the
 * list scrolls near its end, and turns error effects into bottom sheets. Taps on a row open the
 * article through the news router, and the share icon opens the share sheet, with analytics events
 * sent for the list view, clicks and shares.
 */
package media.idn.explore.presentation.exploredetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import java.net.HttpURLConnection
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.toShareName
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.recyclerView.EndlessRecyclerViewOnScrollListener
import media.idn.core.util.IDNShareHelper
import media.idn.domain.model.ResultError
import media.idn.explore.R
import media.idn.explore.databinding.FragmentExploreDetailBinding
import media.idn.explore.eventTracker.ExploreArticleShared
import media.idn.explore.eventTracker.ExploreDetailTracker
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView
import media.idn.explore.presentation.exploredetail.view.ExploreDetailAdapter
import media.idn.explore.util.ExploreDetailNewsShareHelper
import media.idn.navigation.INewsRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The articles of a category (topic), tag or publisher, a page at a time as the list is
 * scrolled. What it lists comes in the arguments ([createArguments]).
 */
class ExploreDetailFragment : Fragment() {

    /**
     * Koin builds the view model with the screen and slug read back from the arguments; both must
     * be there, as createArguments puts them, or the !! throws, and valueOf throws on a name that
     * is not an ExploreDetailScreen.
     */
    val viewModel: ExploreDetailViewModel by viewModel {
        parametersOf(
            ExploreDetailScreen.valueOf(requireArguments().getString(KEY_SCREEN)!!),
            requireArguments().getString(KEY_SLUG)!!
        )
    }

    private val newsRouter: INewsRouter by inject()

    private var binding: FragmentExploreDetailBinding? = null

    /**
     * Made with the fragment, so the same adapter and its list serve every view the fragment
     * creates.
     */
    private val adapter = ExploreDetailAdapter(onOpen = ::openArticle, onShare = ::shareArticle)

    /**
     * Set on the first render that has a header, so ViewListArticle is sent once per fragment
     * instance, not on each state change or when the view is made again.
     */
    private var tracked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentExploreDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener(
                ExploreDetailActionClickListener({ requireActivity().onBackPressedDispatcher.onBackPressed() }, 0)
            )
            val layoutManager = LinearLayoutManager(requireContext())
            rvArticles.layoutManager = layoutManager
            rvArticles.adapter = adapter
            rvArticles.addOnScrollListener(object : EndlessRecyclerViewOnScrollListener(layoutManager, true) {
                // The listener's page number is not used: the view model counts pages itself and
                // drops the request once the list has ended or a later page is already loading.
                override fun onLoadMore(page: Int) {
                    viewModel.handleIntent(ExploreDetailIntent.LoadMore)
                }
            })
        }
        // Observed with the view's lifecycle, so updates stop reaching render and handleEffect
        // once the view is gone.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.effect.observe(viewLifecycleOwner, ::handleEffect)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun render(state: ExploreDetailViewState) {
        // With no binding there is nothing to draw, and the state is skipped.
        val binding = binding ?: return
        binding.pbLoading.isVisible = state.status == ExploreDetailViewState.Status.Loading
        state.dataView?.let { header ->
            binding.toolbar.title = header.name
            binding.tvName.text = header.name
            binding.tvCount.text = getString(R.string.explore_detail_count, header.articleCount)
            binding.ivHeader.load(header.imageUrl) { placeholder(R.color.gray_300) }
            // The header name used for the event is the one from the first page that loaded.
            if (!tracked) {
                tracked = true
                IDNFirebaseAnalytics.trackEvent(ExploreDetailTracker.ViewListArticle(state.screen, header.name))
            }
        }
        // Submitted on every state; ListAdapter diffs it against the rows shown, so only changed
        // rows are redrawn.
        adapter.submitList(state.articles)
    }

    private fun handleEffect(effect: ExploreDetailEffect) {
        when (effect) {
            is ExploreDetailEffect.Error -> when (effect.type) {
                // NETWORK shows the connectivity sheet; its retry sends Load, which clears the
                // list and starts again at page 1, even when the failure was on a later page.
                ResultError.NETWORK -> childFragmentManager.showConnectivityIssueBottomSheet(
                    onRetry = { viewModel.handleIntent(ExploreDetailIntent.Load) }
                )

                ResultError.EMPTY -> PageNotFoundBottomSheet(parentFragmentManager).showSheet(true)

                // SERVER with HTTP 404 is treated like EMPTY; any other server status, a null one
                // included, gets the server error sheet with the same Load retry, and other error
                // types show nothing.
                ResultError.SERVER -> if (effect.status == HttpURLConnection.HTTP_NOT_FOUND) {
                    PageNotFoundBottomSheet(parentFragmentManager).showSheet(true)
                } else {
                    ServerErrorBottomSheet.show(parentFragmentManager) { sheet ->
                        sheet.onRetry = { viewModel.handleIntent(ExploreDetailIntent.Load) }
                    }
                }

                else -> Unit
            }
        }
    }

    private fun openArticle(article: ArticleItemDataView) {
        // The screen and header name come from the current state; the name is empty while no
        // header has loaded.
        val state = viewModel.currentState
        IDNFirebaseAnalytics.trackEvent(
            ExploreDetailTracker.ClickArticle(state.screen, state.dataView?.name.orEmpty(), article)
        )
        // The router gets the article's slug, SOURCE, id and url before navigate runs from this
        // fragment's context.
        newsRouter.openArticle(article.slug, SOURCE, null, article.id, article.url)
        newsRouter.navigate(requireContext())
    }

    private fun shareArticle(article: ArticleItemDataView) {
        // The share sheet needs the hosting activity's fragment manager; when no activity is found
        // the share is dropped.
        val activity = requireContext().scanForActivity() ?: return
        val shareHelper = ExploreDetailNewsShareHelper(requireContext(), IDNShareHelper.Type.NEWS, article)
        IDNShareBottomSheet.show(activity.supportFragmentManager, shareHelper) { sheet ->
            sheet.setShareChannelSelectedListener { source, channel, intent ->
                ShareResultHandler(sheet, 0).invoke(source, channel, intent)
                // For each chosen channel the share result handler runs first, then two events
                // carry the channel's share name.
                IDNFirebaseAnalytics.trackEvent(
                    ExploreDetailTracker.ShareContent(viewModel.currentState.screen, article, channel.toShareName())
                )
                IDNFirebaseAnalytics.trackEvent(ExploreArticleShared(article.title, channel.toShareName()))
            }
        }
    }

    companion object {
        /**
         * These keys are read back only in the viewModel lambda, so createArguments and that
         * lambda must keep the same names.
         */
        private const val KEY_SCREEN = "explore_detail_screen"
        private const val KEY_SLUG = "explore_detail_slug"
        private const val SOURCE = "Explore Page"

        /** The arguments of the detail of [slug], a category, tag (MOMENT) or publisher. */
        fun createArguments(screen: ExploreDetailScreen, slug: String): Bundle = bundleOf(
            KEY_SCREEN to screen.name,
            KEY_SLUG to slug
        )
    }
}
