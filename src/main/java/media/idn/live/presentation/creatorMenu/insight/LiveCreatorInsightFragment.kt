/*
 * Shows the creator's live statistics for a chosen period. When the view is created, it labels the
 * period from the view model's filter, hands each view state to LiveCreatorInsightHandler and each
 * effect to LiveCreatorInsightEffectHandler, and asks for the insight. Tapping the period opens
 * the filter sheet with the current filter. Applying a filter stores it in the view model,
 * relabels the period and loads again. The binding exists only between onCreateView and
 * onDestroyView, so every use checks it for null.
 */
package media.idn.live.presentation.creatorMenu.insight

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveCreatorInsightBinding
import media.idn.live.presentation.creatorMenu.filter.LiveCreatorFilterBottomSheet
import media.idn.live.presentation.creatorMenu.filter.periodLabel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The creator menu's insight page: the creator's live statistics and top gifters over a period. */
class LiveCreatorInsightFragment : Fragment() {

    internal val viewModel by viewModel<LiveCreatorInsightViewModel>()

    var binding: FragmentLiveCreatorInsightBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLiveCreatorInsightBinding.bind(inflater.inflate(R.layout.fragment_live_creator_insight, container, false))
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvTopGifter?.layoutManager = LinearLayoutManager(requireContext())
        // With no filter in the view model, the label falls back to the today string. loadInsight
        // then sends nothing, since it needs a filter.
        binding?.insightPeriod?.text = viewModel.filterData.value?.periodLabel(requireContext())
            ?: getString(R.string.live_creator_insight_today)
        binding?.insightPeriod?.setOnClickListener {
            LiveCreatorFilterBottomSheet().apply {
                filterData = viewModel.filterData.value
                // The filter is stored in the view model before loadInsight, which reads it back
                // from there. Inside apply the receiver is the sheet, so the fragment's binding is
                // reached through the qualified this.
                onApplyFilter = { filter ->
                    viewModel.filterData.value = filter
                    this@LiveCreatorInsightFragment.binding?.insightPeriod?.text = filter.periodLabel(requireContext())
                    loadInsight()
                }
            }.show(childFragmentManager, LiveCreatorFilterBottomSheet.TAG)
        }
        val render = LiveCreatorInsightHandler(this)
        val handleEffect = LiveCreatorInsightEffectHandler(this)
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
        // The observers are registered before the first load, so the loading state it produces is
        // drawn.
        loadInsight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view from being held while the fragment lives
        // on.
        binding = null
    }

    /** Loads the insight of the period the filter holds. */
    fun loadInsight() {
        // A null filter skips the request.
        viewModel.filterData.value?.let {
            viewModel.handleIntent(LiveCreatorInsightIntent.GetInsightData(it))
        }
    }

    /**
     * The spinner and the basic-information block swap visibility: one shows while the other
     * hides.
     */
    fun setLoading(binding: FragmentLiveCreatorInsightBinding, loading: Boolean) {
        binding.insightLoading.isVisible = loading
        binding.basicInformation.root.isVisible = !loading
    }
}

/** Shows a figure and, in [percentView], its change against the period before: green up, red down. */
internal fun TextView.bindStatistic(percentView: TextView, value: String, percent: Int) {
    text = value
    // A positive change gets a plus sign: 12 shows as +12%, -5 as -5% and 0 as 0%.
    percentView.text = if (percent > 0) "+$percent%" else "$percent%"
    percentView.setTextColor(
        when {
            // Zero matches neither comparison and falls to grey.
            percent > 0 -> Color.parseColor("#2E7D32")
            percent < 0 -> Color.parseColor("#C62828")
            else -> Color.GRAY
        }
    )
}
