/*
 * Shows a streamer's all-time gifter ranking as a list, with a shimmer while loading, an empty
 * message, or an error view whose refresh button asks the view model to retry. The streamer id is
 * read from the arguments and passed to the Koin-built view model. Each view state sets which of
 * the four views is visible and then fills the one that shows.
 */
package media.idn.live.presentation.topGifter.allTime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.live.R
import media.idn.live.databinding.FragmentTopGifterAllTimeBinding
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.topGifter.TopGifterRankAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import media.idn.core.R as CoreR

/**
 * A streamer's all-time top gifters ("top_gifter_streamer_id" argument), shown in a profile page;
 * the live router makes it.
 */
class AllTimeTopGifterFragment : Fragment() {

    /**
     * Built lazily on first use, with the streamer id argument; requireArguments throws if the
     * fragment was given no arguments.
     */
    internal val viewModel by viewModel<AllTimeTopGifterViewModel> {
        parametersOf(requireArguments().getString(KEY_STREAMER_ID))
    }

    /**
     * Held only from onCreateView to onDestroyView; the observer keeps its own copy and is bound
     * to viewLifecycleOwner, so it stops with the view.
     */
    private var binding: FragmentTopGifterAllTimeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTopGifterAllTimeBinding.bind(inflater.inflate(R.layout.fragment_top_gifter_all_time, container, false))
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun render(binding: FragmentTopGifterAllTimeBinding, state: AllTimeTopGifterViewState) {
        val status = state.status
        binding.shimmerLayout.root.isVisible = status == AllTimeTopGifterViewState.Status.Loading
        // The list shows only when idle with ranks; idle with null ranks leaves all four views
        // hidden.
        binding.recyclerView.isVisible = status == AllTimeTopGifterViewState.Status.Idle && state.gifterRanks != null
        binding.emptyViewFirst.isVisible = status is AllTimeTopGifterViewState.Status.Empty
        binding.emptyViewSecond.isVisible = status is AllTimeTopGifterViewState.Status.Error
        when (status) {
            // Each idle state with ranks sets a new adapter over its list rather than updating the
            // old one.
            AllTimeTopGifterViewState.Status.Idle ->
                state.gifterRanks?.let { binding.recyclerView.adapter = TopGifterRankAdapter(it) }

            is AllTimeTopGifterViewState.Status.Empty -> binding.emptyViewFirst.apply {
                setTitle(R.string.live_all_time_top_gifter_empty)
                configureButton(IDNEmptyView.ButtonStyle.HIDDEN)
            }

            is AllTimeTopGifterViewState.Status.Error -> binding.emptyViewSecond.apply {
                setTitle(R.string.live_all_time_top_gifter_error)
                setImageResource(CoreR.drawable.img_popup_no_internet)
                // Refresh only sends Retry; this view redraws only when a later state arrives.
                configureButton(IDNEmptyView.ButtonStyle.FILL, getString(CoreR.string.common_refresh)) {
                    viewModel.handleIntent(AllTimeTopGifterIntent.Retry)
                }
            }

            // Loading needs nothing beyond the shimmer made visible above.
            AllTimeTopGifterViewState.Status.Loading -> Unit
        }
    }

    companion object {
        const val KEY_STREAMER_ID = "top_gifter_streamer_id"
    }
}
