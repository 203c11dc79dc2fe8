/*
 * Binds each logged event to one row and hands the tapped event back through the onClick given at
 * construction. submit swaps in the whole list and redraws every row, so callers pass a complete,
 * already-filtered list each time.
 */
package media.idn.core.presentation.eventTracker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import media.idn.core.R
import media.idn.core.databinding.ViewTrackerLogBinding
import media.idn.core.eventTracker.EventTrackerLog

/** Rows of the event log: the event's name, how many parameters it had and when it was sent. */
class EventTrackerLogAdapter(
    private val onClick: (EventTrackerLog.Data) -> Unit,
) : RecyclerView.Adapter<EventTrackerLogAdapter.Holder>() {

    class Holder(val binding: ViewTrackerLogBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<EventTrackerLog.Data> = emptyList()

    fun submit(logs: List<EventTrackerLog.Data>) {
        items = logs
        /**
         * Rows are not diffed; every bound row is rebound after each submit.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ViewTrackerLogBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_tracker_log, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.nameText.text = "#${item.id} ${item.eventName}"
        // A missing params bundle counts as 0, so an event sent without parameters shows "0
        // params".
        holder.binding.valueText.text = "${item.params?.size() ?: 0} params"
        // createdAt is read as epoch milliseconds and formatted in the device's default locale and
        // time zone.
        holder.binding.dateText.text = DateFormat.getDateTimeInstance().format(Date(item.createdAt))
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
