package media.idn.core.presentation.widget.live.carousel

import android.view.View
import com.google.android.material.card.MaterialCardView

internal class ViewResetAction(
  val view: View,
  val type: Int,
) : () -> Unit {
  override fun invoke() {
    // Type 0 restores scale and alpha before hiding the view; any other type hides the card.
    if (type == 0) {
      view.apply {
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
        visibility = View.INVISIBLE
      }
    } else {
      view.apply {
        // Non-zero types need a MaterialCardView; any other view throws ClassCastException here.
        this as MaterialCardView
        visibility = View.GONE
      }
    }
  }
}
