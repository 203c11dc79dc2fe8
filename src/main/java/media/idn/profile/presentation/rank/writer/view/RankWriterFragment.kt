/*
 * Shows a ranking of writers for one period type, which the fragment reads from its arguments.
 * onCreate checks that the period key is present. onViewCreated reads the period, starts the
 * shimmer skeleton, binds the period, sets up the list and observes the view model's state and
 * effects. Loading is requested only when the fragment becomes menu-visible and the view model
 * reports it needs a load. States fill the list and switch between the skeleton and the content,
 * while error effects open dialogs that call reload.
 */
package media.idn.profile.presentation.rank.writer.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import az.PersonalRankBinder
import az.RankWriterAdapter
import az.RankWriterContent.RankItem
import az.RankWriterViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import hn.NetworkErrorDialog
import hn.UnknownErrorDialog
import media.idn.domain.model.ResultError
import media.idn.navigation.RankType
import media.idn.profile.R
import media.idn.profile.databinding.FragmentRankWriterBinding
import mm.PeriodTypeArgument
import mm.findActivity
import mm.format
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import u5.ShimmerBuilder
import yy.LoadingState
import yy.RankWriterEffect
import yy.RankWriterIntent
import yy.RankWriterViewState
import yy.bindPeriodType

class RankWriterFragment : Fragment(R.layout.fragment_rank_writer) {
    private val binding: FragmentRankWriterBinding by viewBinding(FragmentRankWriterBinding::bind)
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: RankWriterAdapter? = null
    /**
     * Created lazily on first access, with the period type cast from the arguments, so the
     * arguments must already hold KEY_PERIOD_TYPE or the cast throws.
     */
    private val viewModel: RankWriterViewModel by inject {
        parametersOf(arguments?.getSerializable(KEY_PERIOD_TYPE) as RankType)
    }
    private lateinit var periodType: RankType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this fragment and whether the period key was supplied, before any view or view
        // model work runs.
        PeriodTypeArgument.check(this, arguments?.containsKey(KEY_PERIOD_TYPE) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readPeriodType()
        setupSkeleton(binding)
        binding.bindPeriodType(periodType)
        setupList(binding)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // even though the fragment may live on.
        viewModel.viewState.observe(viewLifecycleOwner) { state -> renderViewState(binding, state) }
        viewModel.effect.observe(viewLifecycleOwner, ::handleEffect)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Sends Init only when the page becomes visible and the view model asks for it, so showing
        // the page again does not start another load.
        if (menuVisible && viewModel.needsLoad()) {
            viewModel.processIntent(RankWriterIntent.Init)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the adapter and layout manager are dropped here to
        // stop them holding the destroyed views.
        layoutManager = null
        adapter = null
    }

    private fun readPeriodType() {
        val periodTypeValue = arguments?.getSerializable(KEY_PERIOD_TYPE)
        this.periodType = periodTypeValue as RankType
    }

    private fun renderViewState(binding: FragmentRankWriterBinding, viewState: RankWriterViewState) {
        // Content is rendered before the loading state is applied, so the list is already filled
        // when Idle hides the skeleton.
        viewState.content?.run {
            renderRankContent(binding, viewState)
        }

        // Any other loading state leaves the current visibility as it is.
        when (viewState.loadingState) {
            LoadingState.Loading -> setLoading(binding, true)
            LoadingState.Idle -> setLoading(binding, false)
            else -> { // nothing to do
            }
        }
    }

    private fun renderRankContent(binding: FragmentRankWriterBinding, viewState: RankWriterViewState) {
        viewState.content?.run {
            val startDate = this.startDate
            val endDate = this.endDate

            // The period row is shown only when both dates are set, and it is not hidden again
            // when they are missing.
            if (startDate != null && endDate != null) {
                binding.llPeriod.isVisible = true
                val startDateLabel = startDate.format("dd MMM yyyy")
                val endDateLabel = endDate.format("dd MMM yyyy")
                binding.tvPeriod.text = getString(R.string.rank_weekly_period, startDateLabel, endDateLabel)
            }

            // A null item list keeps the current adapter, while the personal rank below is still
            // bound.
            items?.run {
                renderRankList(binding, this)
            }

            PersonalRankBinder.bind(binding.viewPersonalRankWriter, personal)
        }
    }

    private fun renderRankList(binding: FragmentRankWriterBinding, items: List<RankItem>) {
        // Each render builds a new adapter over a copy of the list, replacing the previous one.
        adapter = RankWriterAdapter(items.toList())
        binding.rvRankWriter.adapter = adapter
    }

    private fun handleEffect(effect: RankWriterEffect) {
        when (effect) {
            is RankWriterEffect.Error -> renderError(effect.type)
        }
    }

    private fun renderError(type: ResultError) {
        when (type) {
            ResultError.NETWORK -> {
                // Network errors offer only a retry, while other errors also offer a close that
                // sends the activity back.
                NetworkErrorDialog(parentFragmentManager).onRetry { viewModel.reload() }.show()
            }
            else -> {
                UnknownErrorDialog(parentFragmentManager)
                    .withRetry { viewModel.reload() }
                    .onClose { requireContext().findActivity()?.onBackPressed() }
                    .show()
            }
        }
    }

    private fun setupList(binding: FragmentRankWriterBinding) {
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvRankWriter.layoutManager = layoutManager
    }

    private fun setupSkeleton(binding: FragmentRankWriterBinding) {
        binding.viewShimmerRank.run {
            shimmerHeader.startShimmer()
            skeletonItems.run {
                itemOne.startShimmer()
                itemTwo.startShimmer()
                itemThree.startShimmer()
            }
            rvRankSkeleton.run {
                // Draws placeholder rows from the item layout, five of them, as the skeleton list.
                val shimmerDrawable = ShimmerBuilder.createShimmer(this, R.layout.shimmer_item_rank_writer, 5)
                shimmerDrawable.run {
                    setMaskColor(ContextCompat.getColor(requireContext(), R.color.common_shimmer))
                    setMaskCornerRadius(50F)
                    startShimmer()
                }

                // The skeleton list must not scroll on its own
                layoutManager = object : LinearLayoutManager(requireContext()) {
                    override fun canScrollVertically(): Boolean = false
                }
            }
        }
    }

    private fun setLoading(
        binding: FragmentRankWriterBinding,
        isLoading: Boolean
    ) {
        binding.run {
            // The skeleton and the scrolling content are never visible together, and the personal
            // rank stays hidden while loading.
            viewShimmerRank.root.isVisible = isLoading

            nsvRankWriter.isVisible = !isLoading
            llPersonalRankWriter.isGone = isLoading
        }
    }

    companion object {
        private const val KEY_PERIOD_TYPE = "period_type"

        /**
         * Callers must use this bundle, because both readPeriodType and the view model cast the
         * value stored under this key.
         */
        fun createArguments(periodType: RankType) = bundleOf(
            KEY_PERIOD_TYPE to periodType
        )
    }
}
