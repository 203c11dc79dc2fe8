package media.idn.onboarding.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

object AnimationUtil {
  /**
   * Fades out the view
   *
   * @param view the target view
   * @param duration the desired duration
   * @param onEndListener the callback to be called on animation end
   */
  fun fadeOutView(
    view: View,
    duration: Long,
    onEndListener: (() -> Unit)? = null
  ) {
    // ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed here.
    val animator = view.animate()
      .alpha(0f)
      .setDuration(duration)

    if (onEndListener != null) {
      animator.setAnimationEndListener(onEndListener)
    }
  }

  /**
   * Fades the view out, then takes it out of the layout and calls [onEndListener].
   */
  fun hide(
    view: View,
    duration: Long,
    onEndListener: () -> Unit
  ) {
    fadeOutView(view, duration) {
      view.visibility = View.GONE
      onEndListener()
    }
  }

  private fun ViewPropertyAnimator.setAnimationEndListener(onEnd: () -> Unit) {
    setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        setListener(null)
        onEnd()
      }
    })
  }
}
