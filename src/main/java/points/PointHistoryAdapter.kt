/*
 * Binds a fixed list of point-history entries into item_point_history rows, one row per entry. The
 * list is never changed after construction, so the count is its size.
 */
package points

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.PointHistory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One month of point changes: what each was, when, and the points it gave or took. */
class PointHistoryAdapter(private val histories: List<PointHistory>) : RecyclerView.Adapter<PointHistoryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.tv_history_description)
        val date: TextView = view.findViewById(R.id.tv_history_date)
        val point: TextView = view.findViewById(R.id.tv_history_point)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_point_history, parent, false))

    override fun getItemCount() = histories.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val history = histories[position]
        holder.description.text = history.description
        // createdAt is taken as seconds since the epoch, hence the multiply by 1000 for Date:
        // 86400 becomes 86400000 ms. It is shown as dd MMM yyyy with Indonesian month names, and a
        // null createdAt leaves the date blank.
        holder.date.text = history.createdAt?.let {
            SimpleDateFormat("dd MMM yyyy", Locale("id", "ID")).format(Date(it * 1000L))
        }
        // A null point counts as 0, and only positive values get a plus sign: 5 shows +5, -3 shows
        // -3 and 0 shows 0.
        val point = history.point ?: 0
        holder.point.text = if (point > 0) "+$point" else point.toString()
    }
}
