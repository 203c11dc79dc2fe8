/*
 * Shows the tracked-event list in a bottom sheet. The view model filters the log, and its LiveData
 * drives both the adapter and the count label. Edits to the search field go back into the view
 * model's search. Tapping a row opens the parameters dialog as a child fragment. The binding
 * exists only between onCreateView and onDestroyView, so any code that touches views must run in
 * that window.
 */
package media.idn.core.presentation.eventTracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.BottomsheetTrackerLogBinding
import media.idn.core.eventTracker.EventTrackerLog

/**
 * The log of events tracked in this run, searchable by event name; tapping one shows its
 * parameters. Opened by shaking the device where logging is allowed.
 */
class EventTrackerLogBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomsheetTrackerLogBinding? = null
    /**
     * Created on first use from onViewCreated and scoped to this fragment, so it survives
     * configuration changes and replays its last state to the new view.
     */
    private val viewModel by lazy { ViewModelProvider(this)[EventTrackerLogViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomsheetTrackerLogBinding.bind(inflater.inflate(R.layout.bottomsheet_tracker_log, container, false)).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = EventTrackerLogAdapter { data ->
            EventTrackerLogParamsDialog(data).show(childFragmentManager, "event_tracker_log_params")
        }
        binding.logList.layoutManager = LinearLayoutManager(requireContext())
        binding.logList.adapter = adapter
        binding.closeIcon.setOnClickListener { dismiss() }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            @Suppress("UNCHECKED_CAST")
            adapter.submit(state.data as List<EventTrackerLog.Data>)
            // The when has no else branch, so a new Status value must add a branch here. For
            // example, three matches show "3 events".
            binding.textView.text = when (state.status) {
                EventTrackerLogViewState.Status.FOUND -> "${state.data.size} events"
                EventTrackerLogViewState.Status.EMPTY -> "No events"
            }
        }
        binding.searchInput.editText?.doAfterTextChanged { viewModel.search(it ?: "") }
        // Runs one empty search so the full log shows before the user types. An empty query is
        // contained in every name, so every event matches.
        viewModel.search("")
    }

    companion object {
        const val TAG = "event_tracker_log"
    }
}
