/*
 * Wraps LivePlusCardView in a RecyclerView holder, and create builds a card that fills the list's
 * width and wraps its content height.
 */
package media.idn.core.presentation.widget.live

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class LivePlusCardViewHolder(val view: LivePlusCardView) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(context: Context) = LivePlusCardView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }.let(::LivePlusCardViewHolder)
    }
}
