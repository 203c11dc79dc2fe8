package media.idn.core.presentation.widget.recyclerView

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts the margin [marginRes] before the first item and after each item of a horizontal list. */
class HorizontalMarginItemDecoration(context: Context, @DimenRes marginRes: Int) :
    RecyclerView.ItemDecoration() {

    private val margin = context.resources.getDimensionPixelSize(marginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = margin
        outRect.right = margin
    }
}
