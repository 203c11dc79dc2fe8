package media.idn.core.extension

import android.view.View
import android.view.ViewGroup

/** Sets the margins given (in pixels) and keeps the others; a view without margins is left as it is. */
fun View.setLayoutMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}
