/*
 * Feeds a pager with exactly two pages, each a full-size vertical RecyclerView built in code. The
 * two month adapters come from the caller and are attached only on bind, so a recycled page gets
 * its adapter swapped.
 */
package points

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The point history's two pages (previous month, this month), each a list of its month. */
class HistoryPagerAdapter(
    private val prevMonth: PointHistoryAdapter,
    private val thisMonth: PointHistoryAdapter
) : RecyclerView.Adapter<HistoryPagerAdapter.Page>() {

    class Page(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
        val list = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(parent.context)
        }
        return Page(list)
    }

    override fun getItemCount() = 2

    override fun onBindViewHolder(holder: Page, position: Int) {
        // Any position other than 0 gets this month; since the count is fixed at 2, position 0 is
        // the previous month and 1 is this month.
        holder.list.adapter = if (position == 0) prevMonth else thisMonth
    }
}
