/*
 * Shows one non-crawled news article, named by a slug in the fragment arguments, by observing the
 * view model's state and drawing its loading, success, error and view-count states. The slug goes
 * into the view model when it is created, and pull-to-refresh, error retries and each successful
 * render send intents back to it. A successful render also sends a view-count intent; when that
 * intent succeeds, the content scrolls back to the top. The article sits in a bottom sheet whose
 * peek height is set once the cover image has been measured, and expanding the sheet turns off
 * refresh and shows the toolbar. The binding exists only between onCreateView and onDestroyView.
 */
package media.idn.news.presentation.detailnoncrawled

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import media.idn.core.extension.checkSafeArgument
import media.idn.core.extension.dpToPx
import media.idn.core.extension.hideView
import media.idn.core.extension.isDarkTheme
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.showView
import media.idn.core.framework.tracker.idnAnalytics.trackEvent
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.IDN360Tracker
import media.idn.core.util.IDNEventTracker
import media.idn.domain.model.ResultError
import media.idn.news.databinding.FragmentNewsDetailNonCrawledBinding
import media.idn.news.eventTracker.NewsDetailTracker2
import media.idn.news.presentation.detailnoncrawled.view.DetailNCDataView
import media.idn.news.presentation.detailnoncrawled.view.hideContainer
import media.idn.news.presentation.detailnoncrawled.view.renderDetail
import media.idn.news.presentation.detailnoncrawled.view.showContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DetailNonCrawledFragment : Fragment() {
    private var binding: FragmentNewsDetailNonCrawledBinding? = null
    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView, because
     * the binding is null then.
     */
    private fun requireBinding() = binding!!
    /**
     * Created lazily on first access, with the slug argument passed as a construction parameter.
     * requireArguments throws if the fragment has no arguments.
     */
    private val viewModel: DetailNonCrawledViewModel by viewModel {
        parametersOf(
            requireArguments().getString("slug")
        )
    }

    companion object {
        /**
         * The keys must match the ones this fragment reads: the source is stored under "aSource",
         * not "source". The slug must not be null, but tFrom and source may be.
         */
        fun createArguments(slug: String, tFrom: String?, source: String?) = bundleOf(
            Pair("slug", slug),
            Pair("tFrom", tFrom),
            Pair("aSource", source)
        )
    }

    /**
     * A plain field, not saved in the instance state. A new view on the same fragment instance
     * does not track again, but a new fragment instance does.
     */
    private var firstRender = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkSafeArgument(requireArguments().containsKey("slug"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsDetailNonCrawledBinding.inflate(
            inflater, container, false
        )
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPeekHeight(requireBinding())
        setupContainer(requireBinding())
        setupBackButton(requireBinding())
        setupRefresh(requireBinding())
        // Observed with the view lifecycle, so updates stop before onDestroyView clears the
        // binding.
        viewModel.state.observe(viewLifecycleOwner) {
            render(requireBinding(), it as DetailNonCrawledViewState)
        }
    }

    private fun render(
        binding: FragmentNewsDetailNonCrawledBinding,
        state: DetailNonCrawledViewState
    ) {
        // Object states are matched with equality, and states that carry data are matched by type.
        when {
            state == DetailNonCrawledViewState.Loading -> {
                binding.root.isRefreshing = true
                showSkeleton(binding)
            }

            state is DetailNonCrawledViewState.Success -> {
                hideSkeleton(binding)
                binding.root.isRefreshing = false
                // The callback builds the source as, for example, aSource "home" and tFrom "feed"
                // giving "home - feed". A null or empty tFrom gives just "home".
                renderDetail(binding, state.data, viewModel.displayConfig) {
                    val prevSource = requireArguments().getString("aSource")
                    val from = requireArguments().getString("tFrom")

                    val finalSource = if (from.isNullOrEmpty()) prevSource else
                        "$prevSource - $from"

                    trackEvent(
                        NewsDetailTracker2.ReadArticleNonCrawled(
                            state.data,
                            finalSource
                        )
                    )
                }
                // Loads the dark logo when the current context uses the dark theme.
                binding.ivPublisherTopImage.load(
                    if (binding.root.context.isDarkTheme())
                        state.data.publisher.darkLogoUrl
                    else state.data.publisher.logoUrl
                )

                // Sent on every Success render. The IncrementViewState results below leave the
                // skeleton and the refresh indicator as they are.
                viewModel.processIntent(
                    DetailNonCrawledIntent.IncrementView(
                        url = state.data.url
                    )
                )

                // Source and publisher tracking run only on the first Success this fragment
                // instance sees, so later refreshes do not repeat them.
                if (firstRender) {
                    trackArticleSource()
                    trackArticle(state.data)
                    firstRender = false
                }
            }

            state is DetailNonCrawledViewState.Error -> {
                hideSkeleton(binding)
                binding.root.isRefreshing = false
                renderError(binding, state.error)
            }

            state == DetailNonCrawledViewState.IncrementViewState.Loading -> {

            }

            state == DetailNonCrawledViewState.IncrementViewState.Success -> {
                // After the view count has been recorded, the content is scrolled back to the top.
                binding.incContainer.nsvContent.scrollTo(0, 0)
            }

            state is DetailNonCrawledViewState.IncrementViewState.Error -> {

            }
        }
    }

    /**
     * Network errors show the connectivity sheet on the child fragment manager, and every other
     * error shows the server error sheet on the parent manager. Both retry by sending the view
     * model's last intent again, and do nothing if there is none.
     */
    private fun renderError(binding: FragmentNewsDetailNonCrawledBinding, type: ResultError) {
        when (type) {
            ResultError.NETWORK -> {
                childFragmentManager.showConnectivityIssueBottomSheet(
                    onRetryCallback = {
                        val currentIntent = viewModel.intent.value
                        if (currentIntent != null) viewModel.processIntent(
                            currentIntent
                        )
                    }
                )
            }

            else -> {
                ServerErrorBottomSheet(parentFragmentManager) {
                    setOnRetryListener {
                        val currentIntent = viewModel.intent.value
                        if (currentIntent != null) viewModel.processIntent(
                            currentIntent
                        )
                    }
                    // Context of the sheet itself, not of the fragment
                    setOnCloseListener {
                        requireContext().scanForActivity()?.onBackPressedDispatcher?.onBackPressed()
                    }
                }.show()
            }
        }
    }


    /**
     * Sends the publisher id and the publisher's category id.
     */
    private fun trackArticle(data: DetailNCDataView) {
        IDN360Tracker.track(
            data.publisher.id,
            data.publisher.category.id
        )
    }

    /**
     * Stores the aSource argument as the "articleSource" attribute. A null argument is passed
     * through as null.
     */
    private fun trackArticleSource() {
        IDNEventTracker(requireContext()).setAttribute(
            "articleSource",
            requireArguments().getString("aSource")
        )
    }

    private fun setupBackButton(binding: FragmentNewsDetailNonCrawledBinding) {
        // Both back icons use this helper. It ignores the clicked view and triggers the activity's
        // back dispatcher, and the safe calls make it do nothing when no activity is found.
        fun onClick(v: View) {
            binding.root.context.scanForActivity()?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.ivBackWhite.setOnClickListener { onClick(it) }
        binding.ivBackAction.setOnClickListener { onClick(it) }
    }

    private fun setupContainer(binding: FragmentNewsDetailNonCrawledBinding) {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.incContainer.root)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the fully expanded state disables refresh on the root and shows the
                // toolbar. Collapsed, dragging and settling states re-enable refresh and hide the
                // toolbar.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.root.isEnabled = false
                    binding.toolbar.showView()
                } else {
                    binding.root.isEnabled = true
                    binding.toolbar.hideView()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

    }

    private fun setupPeekHeight(viewBinding: FragmentNewsDetailNonCrawledBinding) {
        val vto = viewBinding.ivCover.viewTreeObserver
        val bottomSheetBehavior =
            BottomSheetBehavior.from(viewBinding.incContainer.root)
        val displayMetrics = DisplayMetrics()
        // These are the display's height metrics in pixels. They are read once, before any layout
        // pass.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Once the cover is measured, let the sheet overlap it by 28dp
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A layout pass can still fire after the view is destroyed, so the listener exits
                // here once the binding is gone.
                if (binding == null) return

                val height: Int = requireBinding().ivCover.measuredHeight

                // The cover measures 0 before its first real layout, so the listener stays
                // attached until it has a positive height.
                if (height > 0) {
                    val h = displayMetrics.heightPixels
                    // For example, a 2000px display, a 600px cover and 28dp equal to 84px give a
                    // peek height of 1400 + 84 = 1484.
                    bottomSheetBehavior.peekHeight = h - height + 28.dpToPx()

                    // The listener is removed after the first valid measurement, so the peek
                    // height is set only once. Calling remove on an observer that is no longer
                    // alive would throw.
                    if (vto.isAlive) vto.removeOnGlobalLayoutListener(this)
                }
            }

        })
    }

    private fun setupRefresh(binding: FragmentNewsDetailNonCrawledBinding) {
        // Refreshing asks for the detail again using the slug held by the view model.
        binding.root.setOnRefreshListener {
            viewModel.processIntent(
                DetailNonCrawledIntent.GetDetailNonCrawled(
                    viewModel.slug
                )
            )
        }
    }

    /**
     * Shows the cover skeleton layout and the container at the same time.
     */
    private fun showSkeleton(binding: FragmentNewsDetailNonCrawledBinding) {
        binding.slCover.showView()
        binding.slCover.showSkeleton()
        binding.incContainer.showContainer()
    }

    /**
     * Restores the cover's original content before hiding the skeleton layout.
     */
    private fun hideSkeleton(binding: FragmentNewsDetailNonCrawledBinding) {
        binding.slCover.showOriginal()
        binding.slCover.hideView()
        binding.incContainer.hideContainer()
    }
}
