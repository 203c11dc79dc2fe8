package media.idn.onboarding.util

import android.view.View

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
}
