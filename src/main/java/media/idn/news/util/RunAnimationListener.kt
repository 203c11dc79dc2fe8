package media.idn.news.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends an animation of the handler and then runs onFinish.
 */
class RunAnimationListener(
    private val handler: ScaleAndMoveAnimationHandler,
    private val onFinish: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        handler.isAnimating = false
        onFinish()
    }
}
