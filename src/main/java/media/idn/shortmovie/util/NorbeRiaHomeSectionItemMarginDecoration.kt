package media.idn.shortmovie.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cards of a horizontal home section: the edge margin before the first card and after
 * the last, the item margin between cards.
 */
class NorbeRiaHomeSectionItemMarginDecoration(
    @DimenRes private val marginBetween: Int,
    @DimenRes private val marginToEdge: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val resources = view.context.resources
        val between = resources.getDimensionPixelSize(marginBetween)
        val edge = resources.getDimensionPixelSize(marginToEdge)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edge else between / 2
        outRect.right = if (position == last) edge else between / 2
    }
}
