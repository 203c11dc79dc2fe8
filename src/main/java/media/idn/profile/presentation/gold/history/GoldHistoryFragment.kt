/*
 * The screen shows the gold transaction list driven by GoldHistoryViewModel. Each view state from
 * viewState is rendered, and an Error effect turns the empty view into a retry prompt. The date
 * and type bottom sheets open with the view model's current filter and send the chosen value back
 * as an intent, and the filter labels are rebuilt on every render. The binding is held only
 * between onCreateView and onDestroyView.
 */
package media.idn.profile.presentation.gold.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.profile.R
import media.idn.profile.databinding.FragmentGoldHistoryBinding
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateBottomSheet
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeBottomSheet
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's gold transactions, with a time filter, a kind filter and a reset of both.
 */
class GoldHistoryFragment : Fragment() {

    /**
     * Null outside the view lifecycle; it is cleared in onDestroyView so the detached view tree is
     * not kept.
     */
    var binding: FragmentGoldHistoryBinding? = null

    val viewModel: GoldHistoryViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGoldHistoryBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has set the binding by the time onViewCreated runs.
        val binding = binding!!
        binding.appbarLayout.toolbar.apply {
            title = getString(R.string.gold_history_title)
            setNavigationIcon(R.drawable.profile_ic_arrow_back)
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        binding.descriptionFilterText.setOnClickListener {
            // The sheet opens on the current date filter, and its callback returns the chosen
            // filter as a FilterByDate intent.
            GoldHistoryDateBottomSheet(viewModel.currentState.filterByDataView) {
                viewModel.handleIntent(GoldHistoryIntent.FilterByDate(it))
            }.show(childFragmentManager, "gold_history_date_filter")
        }
        binding.transactionTypeFilterText.setOnClickListener {
            // Same pattern for transaction types: the current set goes in and the chosen set comes
            // back as FilterByTypes.
            GoldHistoryTypeBottomSheet(viewModel.currentState.types) {
                viewModel.handleIntent(GoldHistoryIntent.FilterByTypes(it))
            }.show(childFragmentManager, "gold_history_type_filter")
        }
        binding.resetFilterButton.setOnClickListener {
            viewModel.dispatch(GoldHistoryIntent.ResetFilters)
        }

        // Observers follow viewLifecycleOwner, so they stop at onDestroyView. render uses the
        // local binding captured here.
        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            if (effect is GoldHistoryEffect.Error) {
                binding.emptyView.apply {
                    isVisible = true
                    title = getString(R.string.could_not_load)
                    description = effect.message
                    configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.retry)) {
                        // Retry sends LoadHistories again.
                        viewModel.handleIntent(GoldHistoryIntent.LoadHistories)
                    }
                }
            }
        }
    }

    private fun render(binding: FragmentGoldHistoryBinding, state: GoldHistoryViewState) {
        // The spinner shows only while Loading. Hiding the empty view on Loading clears an earlier
        // error prompt during a retry.
        binding.progressLoading.isVisible = state.state == GoldHistoryStateStatus.Loading
        if (state.state == GoldHistoryStateStatus.Loading) binding.emptyView.isVisible = false
        // Filter labels are updated on every state, even before a list exists, and are read from
        // currentState rather than from the emitted state.
        renderFilterState(binding)
        // The list is shown only when one exists and the status is Idle. A Loading state that
        // still carries a list leaves the old adapter in place.
        val list = state.allGoldTransactionList ?: return
        if (state.state != GoldHistoryStateStatus.Idle) return
        // Each Idle render replaces the adapter with a new one for the whole list.
        binding.historyList.adapter = GoldHistoryAdapter(list)
        // An empty list reuses the empty view as a no-history message with its button hidden,
        // which removes any retry button left from an error.
        binding.emptyView.isVisible = list.isEmpty()
        if (list.isEmpty()) {
            binding.emptyView.apply {
                buttonStyle = IDNEmptyView.ButtonStyle.HIDDEN
                title = getString(R.string.gold_history_empty_title)
                description = getString(R.string.gold_history_empty_description)
            }
        }
    }

    /** The filter labels say what the list is narrowed to; reset is on while any filter is. */
    fun renderFilterState(binding: FragmentGoldHistoryBinding) {
        val state = viewModel.currentState
        val date = state.filterByDataView
        // A set date filter shows both ends in dd MMM yyyy form; a missing end fills its slot with
        // an empty string.
        binding.descriptionFilterText.text = if (date.isSet) {
            getString(
                R.string.gold_history_filter_date_range,
                date.from?.formatDate("dd MMM yyyy").orEmpty(),
                date.until?.formatDate("dd MMM yyyy").orEmpty()
            )
        } else {
            getString(R.string.gold_history_filter_description_default)
        }
        binding.transactionTypeFilterText.text = if (state.types.isEmpty()) {
            getString(R.string.gold_history_filter_trxType_default)
        } else {
            // Type labels follow the order of state.types, for example TOP_UP and BONUS become
            // their two labels joined by a comma.
            state.types.joinToString(", ") { getString(typeLabel(it)) }
        }
        // Reset is enabled only while a date range is set or at least one type is chosen.
        binding.resetFilterButton.isEnabled = date.isSet || state.types.isNotEmpty()
    }

    /**
     * Exhaustive, so a new type value does not compile until it is given a label.
     */
    private fun typeLabel(type: GoldHistoryTypeDataView): Int = when (type) {
        GoldHistoryTypeDataView.TOP_UP -> R.string.gold_history_type_top_up
        GoldHistoryTypeDataView.PURCHASING -> R.string.gold_history_type_purchasing
        GoldHistoryTypeDataView.BONUS -> R.string.gold_history_type_bonus
    }
}
