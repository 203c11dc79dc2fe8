/*
 * Shows one range of a streamer's top-gifter ranking, plus the viewer's own rank. Arguments built
 * by createArguments feed a view model created through Koin. That view model's view state drives
 * renderViewState, which draws the list and the own rank first and then lets the status choose the
 * loading, empty or error visibility. Impressions and gift-catalog requests go up to the parent as
 * fragment results, under keys from the companion.
 */
package media.idn.live.presentation.topGifter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import media.idn.core.extension.raiseIf
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.live.R
import media.idn.live.databinding.FragmentTopGifterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import media.idn.core.R as CoreR

class TopGifterFragment : Fragment() {

    /**
     * Resolved lazily on first use, so the arguments must already be set. The perspective is read
     * as a Serializable and cast, and the range is read as a Parcelable, matching how
     * createArguments stores them.
     */
    private val viewModel by viewModel<TopGifterViewModel> {
        parametersOf(
            requireArguments().getString(KEY_TOP_GIFTER_STREAMER_ID),
            requireArguments().getSerializable(KEY_TOP_GIFTER_PERSPECTIVE)
                    as TopGifterPerspective,
            requireArguments().getParcelable(KEY_TOP_GIFTER_RANGE)
        )
    }

    private var binding: FragmentTopGifterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because binding is null then.
     */
    private val requireBinding get() = binding!!

    private var adapter: TopGifterAdapter? = null

    /**
     * Tells the parent which range was seen. Both renderList and onResume call this, so it fires
     * whether the data or the resume comes first.
     */
    private fun publishImpression() {
        setFragmentResult(
            TOP_GIFTER_IMPRESSION_KEY,
            bundleOf(TOP_GIFTER_RANGE to viewModel.range),
        )
    }

    private fun handleEffect(effect: TopGifterEffect) {
        when (effect) {
            TopGifterEffect.OpenGiftBottomSheet -> {
                // This is null when there is no own rank or no user action, and the null is still
                // put into the bundle under the copy key.
                val ctaCopy = viewModel.currentState.myRankState?.rank?.userAction?.text
                setFragmentResult(
                    TOP_GIFTER_GIFT_CATALOG_KEY,
                    bundleOf(TOP_GIFTER_CTA_COPY to ctaCopy),
                )
            }
        }
    }

    /**
     * The title depends on the perspective: STREAMER gets the streamer text and every other
     * perspective gets the audience text. The description is cleared so no earlier text stays.
     */
    private fun showEmptyState(binding: FragmentTopGifterBinding) {
        binding.emptyView.isVisible = true
        binding.emptyView.setTitle(getString(when (viewModel.perspective) {
            TopGifterPerspective.STREAMER -> R.string.live_top_gifter_empty_streamer
            else -> R.string.live_top_gifter_empty_audience
        }))
        binding.emptyView.setDescription(null)
        binding.emptyView.setImageResource(R.drawable.img_gift_rank_empty)
        binding.rvTopGifter.isVisible = false
        binding.errorView.isVisible = false
    }

    private fun showErrorState(binding: FragmentTopGifterBinding) {
        binding.errorView.apply {
            isVisible = true
            setTitle(R.string.live_top_gifter_error_title)
            setDescription(R.string.live_top_gifter_error_message)
            setImageResource(CoreR.drawable.img_popup_no_internet)
            setButton(
                IDNEmptyView.ButtonStyle.FILL,
                getString(CoreR.string.common_refresh),
            ) {
                // Retry sends the same LoadTopGifter intent as the own-rank retry in renderMyRank,
                // so it reloads the whole ranking.
                viewModel.processIntent(TopGifterIntent.LoadTopGifter)
            }
        }
        binding.rvTopGifter.isVisible = false
        binding.emptyView.isVisible = false
    }

    /**
     * Turning loading on hides every content view. Turning it off only hides the shimmer and
     * leaves the other views as later callers set them.
     */
    private fun setLoading(binding: FragmentTopGifterBinding, active: Boolean) {
        binding.shimmer.root.isVisible = active
        if (active) {
            binding.emptyView.isVisible = false
            binding.errorView.isVisible = false

            binding.rvTopGifter.isVisible = false
            binding.myRankView.isVisible = false
        }
        if (active) {
            binding.shimmer.root.startShimmer()
        }
    }

    /**
     * In Idle, the own-rank view is shown only when a rank exists. In Error, it is always shown,
     * with a retry that reloads the whole ranking.
     */
    private fun renderMyRank(binding: FragmentTopGifterBinding, myRankState: MyRankViewState) {
        when (myRankState.status) {
            MyRankViewState.Status.Idle -> {
                binding.myRankView.isVisible = myRankState.rank != null
                myRankState.rank?.let {
                    binding.myRankView.bind(it) { action ->
                        viewModel.processIntent(TopGifterIntent.ClickActionButton(action))
                    }
                }
            }

            MyRankViewState.Status.Error -> {
                binding.myRankView.isVisible = true
                binding.myRankView.showError {
                    viewModel.processIntent(TopGifterIntent.LoadTopGifter)
                }
            }
        }
    }

    /**
     * The status is handled last on purpose. renderList makes the list visible, and the Loading,
     * Empty or Error branch then hides it again. For example, stale topGifters arriving with
     * Loading are drawn and then covered by the shimmer.
     */
    private fun renderViewState(binding: FragmentTopGifterBinding, state: TopGifterViewState) {
        state.topGifters?.let {
            renderList(binding, it)
        }

        state.myRankState?.let {
            renderMyRank(binding, it)
        }

        when (state.status) {
            TopGifterViewState.Status.Idle -> {
                setLoading(binding, false)
            }

            TopGifterViewState.Status.Loading -> {
                setLoading(binding, true)
            }

            TopGifterViewState.Status.Empty -> {
                setLoading(binding, false)
                showEmptyState(binding)
            }

            TopGifterViewState.Status.Error -> {
                setLoading(binding, false)
                showErrorState(binding)
            }
        }
    }

    private fun renderList(binding: FragmentTopGifterBinding, topGifters: List<TopGifterDataView>) {
        // The first data shown while resumed counts as an impression; otherwise onResume does
        if (adapter?.isListEmpty() == true && isResumed) {
            publishImpression()
        }
        // The adapter is set in onViewCreated before any observer is registered, so these calls
        // reach it.
        adapter?.submitList(topGifters)
        binding.rvTopGifter.isVisible = true
        binding.emptyView.isVisible = false
        binding.errorView.isVisible = false
    }

    private fun setupAdapter() {
        // A new adapter is built each time the view is created, from the perspective and the
        // points-hiding flag, so both stay fixed for that adapter's life. It needs the binding,
        // which is why it runs in onViewCreated.
        adapter = TopGifterAdapter(viewModel.perspective, viewModel.shouldHidePoints())
            .also {
                requireBinding.rvTopGifter.adapter = it
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes raiseIf one presence flag for each argument key that createArguments writes,
        // before the view model reads them.
        raiseIf(
            listOf(
                requireArguments().containsKey(KEY_TOP_GIFTER_STREAMER_ID),
                requireArguments().containsKey(KEY_TOP_GIFTER_PERSPECTIVE),
                requireArguments().containsKey(KEY_TOP_GIFTER_RANGE),
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTopGifterBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held. requireBinding throws until the
        // next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Non-null topGifters means data has already arrived, so returning to the page counts as
        // an impression. Before data arrives, renderList publishes it instead.
        if (viewModel.currentState.topGifters != null) {
            publishImpression()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()

        // Observed with the view lifecycle, so rendering stops once the view is destroyed and
        // requireBinding is never reached without a view.
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderViewState(requireBinding, it)
        }
        viewModel.effect.observe(viewLifecycleOwner) {
            handleEffect(it)
        }
    }

    companion object {

        /**
         * Argument keys, read by the view model parameters and checked in onCreate.
         */
        private const val KEY_TOP_GIFTER_STREAMER_ID = "top_gifter_streamer_id"
        private const val KEY_TOP_GIFTER_PERSPECTIVE = "top_gifter_perspective"
        private const val KEY_TOP_GIFTER_RANGE = "top_gifter_range"

        /**
         * Fragment-result keys, and the bundle keys carried inside those results.
         */
        private const val TOP_GIFTER_IMPRESSION_KEY = "top-gifter-impression-key"
        private const val TOP_GIFTER_RANGE = "top-gifter-range"
        private const val TOP_GIFTER_GIFT_CATALOG_KEY = "top-gifter-gift-catalog-key"
        private const val TOP_GIFTER_CTA_COPY = "top-gifter-cta-copy"

        /**
         * Builds the single argument layout this fragment reads. The perspective and range must be
         * types that bundleOf can store.
         */
        fun createArguments(
            streamerId: String,
            perspective: TopGifterPerspective,
            range: TopGifterRange,
        ) = bundleOf(
            KEY_TOP_GIFTER_STREAMER_ID to streamerId,
            KEY_TOP_GIFTER_PERSPECTIVE to perspective,
            KEY_TOP_GIFTER_RANGE to range,
        )
    }
}
