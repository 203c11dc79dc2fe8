package media.idn.core.extension

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** The content view of this activity: the parent of the layout it set. */
fun android.app.Activity.rootView(): View = findViewById<View>(android.R.id.content) ?: window.decorView
