/*
 * Drives a view's translation and scale from a ValueAnimator, with animationType choosing the
 * properties. Type 0 also passes the negated value to the handler's applyOffset. Type 1 and any
 * value other than 0, 1 or 2 scale both axes. Type 2 moves the view vertically only.
 */
package media.idn.news.util

import android.animation.ValueAnimator

class ScaleAndMoveAnimatorListener(
    private val handler: ScaleAndMoveAnimationHandler,
    private val animationType: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (animationType) {
            // Move the view and offset by the opposite amount
            0 -> {
                val value = animator.animatedValue as Float
                handler.targetView.translationY = value
                handler.applyOffset(-value)
            }

            1 -> {
                // The same value goes to both axes, so the view keeps its aspect ratio.
                handler.targetView.scaleX = animator.animatedValue as Float
                handler.targetView.scaleY = animator.animatedValue as Float
            }

            2 -> handler.targetView.translationY =
                animator.animatedValue as Float

            else -> {
                val value = animator.animatedValue as Float
                handler.targetView.scaleX = value
                handler.targetView.scaleY = value
            }
        }
    }
}
