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

/**
 * Pulses this view until the returned reset is called; the reset stops the pulse and runs
 * [onReset].
 */
fun View.animateWithReset(onReset: () -> Unit): () -> Unit {
    val pulse = android.view.animation.AlphaAnimation(1f, 0.4f).apply {
        duration = 400
        repeatMode = android.view.animation.Animation.REVERSE
        repeatCount = android.view.animation.Animation.INFINITE
    }
    startAnimation(pulse)
    return {
        pulse.cancel()
        onReset()
    }
}

/**
 * Sets the margins given, keeping the others; the view's layout params must be margin layout
 * params.
 */
fun View.setLayoutMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as android.view.ViewGroup.MarginLayoutParams
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin,
    )
    layoutParams = params
}
