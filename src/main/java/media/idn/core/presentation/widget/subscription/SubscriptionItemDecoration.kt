package media.idn.core.presentation.widget.subscription

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the packages of the horizontal list: the dimension [spacingRes] before each package and
 * after the last one, so n packages take n + 1 spacings.
 */
internal class SubscriptionItemDecoration(
    context: Context,
    @DimenRes spacingRes: Int,
) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = spacing
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.right = spacing
    }
}
