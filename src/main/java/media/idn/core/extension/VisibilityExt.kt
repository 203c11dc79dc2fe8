package media.idn.core.extension

import android.view.View

/** Shows a gone view and hides a shown one. */
fun View.toggleVisibility() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
