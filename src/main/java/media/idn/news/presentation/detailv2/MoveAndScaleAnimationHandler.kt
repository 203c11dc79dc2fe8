package media.idn.news.presentation.detailv2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import media.idn.news.databinding.FragmentNewsDetailV2Binding

/**
 * Moves an article page with a pull-down from its top: the page follows the finger and shrinks a
 * little; released far enough it leaves the screen, otherwise it springs back.
 */
internal class MoveAndScaleAnimationHandler(private val binding: FragmentNewsDetailV2Binding) {

    private val page get() = binding.root

    /** One pull step; distanceY is negative while pulling down. */
    fun moveBy(distanceY: Float) {
        val translation = (page.translationY - distanceY).coerceAtLeast(0f)
        page.translationY = translation
        val scale = 1f - (translation / page.height.coerceAtLeast(1)) * 0.2f
        page.scaleX = scale
        page.scaleY = scale
    }

    /**
     * The pull ended: onReleased always runs; past a quarter of the page height the page leaves
     * and onExit runs, otherwise it springs back.
     */
    fun animateRelease(onReleased: () -> Unit, onExit: () -> Unit) {
        onReleased()
        if (page.translationY > page.height / 4f) animateExit(onExit) else animateTo(0f) {}
    }

    /** Moves the page off the bottom of the screen, then runs onEnd. */
    fun animateExit(onEnd: () -> Unit) = animateTo(page.height.toFloat().coerceAtLeast(1f), onEnd)

    private fun animateTo(target: Float, onEnd: () -> Unit) {
        ValueAnimator.ofFloat(page.translationY, target).apply {
            duration = 250L
            addUpdateListener { page.translationY = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (target == 0f) {
                        page.scaleX = 1f
                        page.scaleY = 1f
                    }
                    onEnd()
                }
            })
            start()
        }
    }
}
