package media.idn.core.extension

import android.os.SystemClock
import android.view.View

/** Runs [onClick] for a tap, ignoring taps that follow the last one within [intervalMillis]. */
fun View.setOnSingleClickListener(intervalMillis: Long = 1000L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMillis) return@setOnClickListener
        lastClick = now
        onClick(view)
    }
}
