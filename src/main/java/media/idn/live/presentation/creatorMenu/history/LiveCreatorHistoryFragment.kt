/*
 * Binds the history page to its view model. Row taps go in as ClickHistory, and the title opens
 * the period filter sheet and sends the applied period as ChangeFilterData. Each state fills the
 * list and picks between the list and the empty view, and the OpenSummary effect goes to the live
 * router. The title text follows the current filter through periodLabel.
 */
package media.idn.live.presentation.creatorMenu.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveCreatorHistoryBinding
import media.idn.live.presentation.creatorMenu.filter.LiveCreatorFilterBottomSheet
import media.idn.live.presentation.creatorMenu.filter.periodLabel
import media.idn.navigation.ILiveRouter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The creator menu's history page: the creator's past lives in a period; a tap opens that live's summary. */
class LiveCreatorHistoryFragment : Fragment() {

    internal val viewModel by viewModel<LiveCreatorHistoryViewModel>()

    private var binding: FragmentLiveCreatorHistoryBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLiveCreatorHistoryBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Taps go through the view model, which answers with OpenSummary for the tapped live's
        // slug.
        val adapter = LiveCreatorHistoryAdapter { viewModel.handleIntent(LiveCreatorHistoryIntent.ClickHistory(it)) }
        binding.historyList.adapter = adapter
        // Falls back to the today label when the state holds no filter.
        binding.titleText.text = viewModel.currentState.filter?.periodLabel(requireContext())
            ?: getString(R.string.live_creator_insight_today)
        binding.titleText.setOnClickListener {
            LiveCreatorFilterBottomSheet().apply {
                // The sheet opens on the period currently held in the state.
                filterData = viewModel.currentState.filter
                // The title is set at once from the applied period, before the reload finishes.
                // The binding is read through the fragment, so a destroyed view is skipped.
                onApplyFilter = { filter ->
                    this@LiveCreatorHistoryFragment.binding?.titleText?.text = filter.periodLabel(requireContext())
                    viewModel.handleIntent(LiveCreatorHistoryIntent.ChangeFilterData(filter))
                }
            }.show(childFragmentManager, LiveCreatorFilterBottomSheet.TAG)
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            adapter.items = state.histories
            // Only Idle shows the list; Loading hides both the list and the empty view.
            binding.historyList.isVisible = state.status == LiveCreatorHistoryStateStatus.Idle
            // The empty view serves both Empty and Error, and is retitled below.
            binding.emptyView.isVisible = state.status == LiveCreatorHistoryStateStatus.Empty ||
                state.status is LiveCreatorHistoryStateStatus.Error
            when (val status = state.status) {
                LiveCreatorHistoryStateStatus.Empty -> binding.emptyView.apply {
                    title = getString(R.string.live_creator_history_empty)
                    description = null
                    configureButton(IDNEmptyView.ButtonStyle.HIDDEN)
                }

                is LiveCreatorHistoryStateStatus.Error -> binding.emptyView.apply {
                    title = getString(R.string.live_creator_history_error)
                    description = status.message
                    // Retry sends LoadHistory, which reloads the period held in the state.
                    configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.live_creator_history_retry)) {
                        viewModel.handleIntent(LiveCreatorHistoryIntent.LoadHistory)
                    }
                }

                else -> Unit
            }
        }
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is LiveCreatorHistoryEffect.OpenSummary -> get<ILiveRouter>().run {
                    // openSummary is called with the slug before navigate.
                    openSummary(effect.slug)
                    navigate(requireContext())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
