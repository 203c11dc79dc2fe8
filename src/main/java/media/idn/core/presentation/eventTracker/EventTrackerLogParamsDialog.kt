/*
 * Shows one event's key/value pairs in a table and uses tabs to switch between its params bundle
 * and its user-properties map. The event lives only in the constructor argument, so it is lost
 * when the system recreates the fragment; that is why onCreate dismisses on restore. Both tabs are
 * drawn by showRows, which clears the table and inflates one row per key in key order.
 */
package media.idn.core.presentation.eventTracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import media.idn.core.R
import media.idn.core.databinding.DialogTrackerLogParamsBinding
import media.idn.core.databinding.ViewTrackerLogParamBinding
import media.idn.core.eventTracker.EventTrackerLog

/** One tracked event: its parameters, and on the second tab the user properties sent with it. */
class EventTrackerLogParamsDialog(private val data: EventTrackerLog.Data? = null) : DialogFragment() {

    private var binding: DialogTrackerLogParamsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored by the system has no event to show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogTrackerLogParamsBinding.bind(inflater.inflate(R.layout.dialog_tracker_log_params, container, false)).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.textView.text = data?.eventName
        binding.closeIcon.setOnClickListener { dismiss() }
        // Tab order matters: showRows treats position 0 as params and any other position as user
        // properties.
        binding.paramsTabLayout.addTab(binding.paramsTabLayout.newTab().setText("Params"))
        binding.paramsTabLayout.addTab(binding.paramsTabLayout.newTab().setText("User properties"))
        binding.paramsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showRows(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Fills the first tab by hand. Adding the first tab selects it before the listener is
        // attached, so no onTabSelected arrives for that tab.
        showRows(0)
    }

    private fun showRows(tab: Int) {
        val binding = binding ?: return
        val rows: Map<String, Any?> = if (tab == 0) {
            // A Bundle has no map view, so its keys are copied into a map together with their
            // values. A null data or null params gives an empty table.
            data?.params?.let { params -> params.keySet().associateWith { params.get(it) } }.orEmpty()
        } else {
            data?.userProperties.orEmpty()
        }
        // Cleared first, because each tab switch refills the same table.
        binding.paramsTable.removeAllViews()
        // Sorted by key so the rows keep a stable order. A null value is shown as the text "null".
        rows.toSortedMap().forEach { (key, value) ->
            val row = ViewTrackerLogParamBinding.bind(layoutInflater.inflate(R.layout.view_tracker_log_param, binding.paramsTable, false))
            row.keyText.text = key
            row.valueText.text = value.toString()
            binding.paramsTable.addView(row.root)
        }
    }
}
