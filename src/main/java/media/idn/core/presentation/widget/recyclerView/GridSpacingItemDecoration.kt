/*
 * Sets each grid cell's offsets from its adapter position alone: the column is the position modulo
 * the span count, and one spacing is split so that the facing offsets of neighbouring cells add up
 * to it and every column loses the same width.
 */
package media.idn.core.presentation.widget.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacingRes] between the cells of a grid of [spanCount] columns; with
 * [includeEdge] also around the grid.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    @DimenRes private val spacingRes: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = parent.resources.getDimensionPixelSize(spacingRes)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // E.g. 3 columns with spacing 30: left/right come out as 30/10, 20/20 and 10/30, so
            // each gap between cells is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
