package media.idn.core.extension

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/**
 * Loads the view animation [res]; [onEvent] is told when it starts (false) and when it finishes
 * (true).
 */
fun View.createAnimation(@AnimRes res: Int, onEvent: (Animation, Boolean) -> Unit): Animation =
    AnimationUtils.loadAnimation(context, res).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = onEvent(animation, false)
            override fun onAnimationEnd(animation: Animation) = onEvent(animation, true)
            override fun onAnimationRepeat(animation: Animation) = Unit
        })
    }

/** Plays the view animation [res] on this view, telling the callbacks of its start, repeats and end. */
fun View.playAnimation(
    @AnimRes res: Int,
    onAnimationRepeat: () -> Unit,
    onAnimationStart: () -> Unit,
    onAnimationEnd: () -> Unit,
) {
    val animation = AnimationUtils.loadAnimation(context, res)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = onAnimationStart()
        override fun onAnimationEnd(animation: Animation) = onAnimationEnd()
        override fun onAnimationRepeat(animation: Animation) = onAnimationRepeat()
    })
    startAnimation(animation)
}

/** Fades this view out, then calls [onEnd] and gives the view its full alpha back for its next showing. */
fun View.fadeOut(onEnd: () -> Unit) {
    animate().alpha(0f).setDuration(300L).withEndAction {
        onEnd()
        alpha = 1f
    }.start()
}
