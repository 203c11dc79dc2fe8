/*
 * Lets an anonymous subclass override only the animator callbacks it needs, such as the end, while
 * every other callback stays a no-op.
 */
package media.idn.core.extension

import android.animation.Animator

/** An Animator.AnimatorListener whose callbacks do nothing unless overridden. */
abstract class AnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
