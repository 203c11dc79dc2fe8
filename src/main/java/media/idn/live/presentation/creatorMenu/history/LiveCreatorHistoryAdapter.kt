/*
 * Adapts a replaceable list of past lives to rows. Each bind sets the title, a line with category
 * and start time in an Indonesian-locale format, and a click that passes the row's item back.
 */
package media.idn.live.presentation.creatorMenu.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import media.idn.live.R
import media.idn.live.databinding.ViewLiveCreatorHistoryBinding

/** The creator's past lives, one row each: title, then category and start time; a tap calls [onItemClick]. */
class LiveCreatorHistoryAdapter(
    val onItemClick: (LiveCreatorHistoryDataView) -> Unit,
) : RecyclerView.Adapter<LiveCreatorHistoryAdapter.Holder>() {

    /**
     * Any new list redraws every row through notifyDataSetChanged, with no diffing.
     */
    var items: List<LiveCreatorHistoryDataView> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ViewLiveCreatorHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ViewLiveCreatorHistoryBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_live_creator_history, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            titleText.text = item.title
            // liveAt is in seconds, so it is multiplied by 1000 because Date takes milliseconds.
            dateText.text = "${item.category} · ${DATE_FORMAT.format(Date(item.liveAt * 1000))}"
            // Set on every bind, so a recycled row reports the item it now shows.
            root.setOnClickListener { onItemClick(item) }
        }
    }

    private companion object {
        val DATE_FORMAT = SimpleDateFormat("d MMM yyyy, HH:mm", Locale("id", "ID"))
    }
}
