/*
 * Wraps a LiveCardView in a RecyclerView holder. create builds the view in code with full-width,
 * content-height layout params, since no parent inflation supplies them.
 */
package media.idn.core.presentation.widget.live

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class LiveCardViewHolder(val view: LiveCardView) : RecyclerView.ViewHolder(view) {

  companion object {
    fun create(context: Context): LiveCardViewHolder {
      val view = LiveCardView(context)
      view.layoutParams = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
      )

      return LiveCardViewHolder(view)
    }
  }
}
