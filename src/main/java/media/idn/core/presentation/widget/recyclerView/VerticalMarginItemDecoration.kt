/*
 * Adds the bottom margin by comparing each item's position with the adapter's current item count,
 * so the last item gets none; the margin is read once, when the decoration is made.
 */
package media.idn.core.presentation.widget.recyclerView

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts the margin [marginRes] below each item of a vertical list but the last. */
class VerticalMarginItemDecoration(context: Context, @DimenRes marginRes: Int) :
    RecyclerView.ItemDecoration() {

    private val margin = context.resources.getDimensionPixelSize(marginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With no adapter the count is 0, so no item gets a margin; a view without an adapter
        // position gets none either.
        if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.bottom = margin
    }
}
