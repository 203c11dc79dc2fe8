package media.idn.news.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * When the pager has slid back to rest, its drag offset starts again from zero.
 */
class ResetAnimateTranslationYListener(
    private val handler: ScaleAndMoveAnimationHandler,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        handler.translateOffset = 0f
        handler.isAnimating = false
        handler.viewPager.isUserInputEnabled = true
    }
}
