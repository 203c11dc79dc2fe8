package media.idn.core.extension

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view but keeps the space it takes. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
