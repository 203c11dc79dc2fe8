/*
 * Fits whole cells into the measured width and drops the remainder; for example, 1000 px with 100
 * px cells and 20 px spacing gives 8.
 */
package media.idn.norberia.presentation.detail.episodeList

import androidx.recyclerview.widget.RecyclerView

object GridSpanCount {

    fun calculateSpanCount(
        recyclerView: RecyclerView,
        itemViewWidth: Int,
        itemSpacing: Int
    ): Int {
        val viewWidth = recyclerView.measuredWidth
        return viewWidth / (itemViewWidth + itemSpacing)
    }
}
