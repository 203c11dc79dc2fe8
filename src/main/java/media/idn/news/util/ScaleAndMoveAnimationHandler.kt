package media.idn.news.util

import android.animation.ValueAnimator
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.extension.dpToPx

/**
 * Drives the swipe preview's pager when a card is dragged up or tapped: the pager first scales up
 * to the screen width, then moves up while the toolbar fades; far enough, it leaves the screen and
 * the full article opens.
 */
class ScaleAndMoveAnimationHandler(
    val viewPager: ViewPager2,
    val toolbar: View,
) {
    val targetView: View
        get() = viewPager

    val displayMetrics: DisplayMetrics = viewPager.resources.displayMetrics

    var isAnimating = false
    var scaleOffset = 0f
    var translateOffset = 0f
    var isMaxScale = false

    /** Once scaled to the screen width, a drag moves the pager instead of scaling it. */
    fun isTranslateMode(): Boolean = isMaxScale

    /** Keeps the drag offset in step with a translation set by an animation. */
    fun applyOffset(offset: Float) {
        translateOffset = (offset * 2.dpToPx()).coerceAtLeast(0f)
    }

    /**
     * One drag step of scroll pixels over a card itemWidth wide; isReleaseTouch ends the drag, and
     * a released drag that moved far enough runs onReleased.
     */
    fun onScroll(scroll: Float, itemWidth: Int, isReleaseTouch: Boolean, onReleased: () -> Unit) {
        if (isAnimating) return
        if (!isTranslateMode()) scaleOffset += scroll else translateOffset += scroll
        scaleOffset = scaleOffset.coerceAtLeast(0f)
        translateOffset = translateOffset.coerceAtLeast(0f)
        val scale = scaleOffset / 900.dpToPx() + 1f
        val translation = translateOffset / 2.dpToPx()
        val width = itemWidth.toFloat().takeIf { it > 0f } ?: return
        val maxScale = displayMetrics.widthPixels / width
        val coercedScale = scale.coerceIn(1f, 0.001f + maxScale)
        val scaledWidth = width * coercedScale
        viewPager.isUserInputEnabled = false
        if (!isMaxScale && !isTranslateMode()) {
            when {
                !isReleaseTouch && scaledWidth <= displayMetrics.widthPixels -> {
                    viewPager.scaleX = coercedScale.coerceAtMost(maxScale)
                    viewPager.scaleY = coercedScale.coerceAtMost(maxScale)
                }
                !isReleaseTouch -> {
                    viewPager.scaleX = maxScale
                    viewPager.scaleY = maxScale
                    isMaxScale = true
                    updateToolbarAlpha(0.99f)
                }
                else -> animateScale(coercedScale)
            }
            return
        }
        if (!isReleaseTouch) {
            viewPager.translationY = -translation
            updateToolbarAlpha(translation)
        } else if (toolbar.alpha < 0.6f) {
            animateExit(onReleased)
        } else {
            toolbar.alpha = 1f
            isAnimating = true
            ValueAnimator.ofFloat(viewPager.translationY, 0f).apply {
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(ScaleAndMoveAnimatorListener(this@ScaleAndMoveAnimationHandler, 2))
                addListener(ResetAnimateTranslationYListener(this@ScaleAndMoveAnimationHandler))
                start()
            }
        }
    }

    /**
     * A tap on a card itemWidth wide scales the pager to the screen width, then runs
     * onClickRelease.
     */
    fun animateClick(itemWidth: Int, onClickRelease: () -> Unit) {
        if (isAnimating || itemWidth <= 0) return
        viewPager.isUserInputEnabled = false
        isAnimating = true
        ValueAnimator.ofFloat(1f, displayMetrics.widthPixels.toFloat() / itemWidth).apply {
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ScaleAndMoveAnimatorListener(this@ScaleAndMoveAnimationHandler, 3))
            addListener(RunAnimationListener(this@ScaleAndMoveAnimationHandler, onClickRelease))
            start()
        }
    }

    /** A drag released before the full width scales the pager back down. */
    fun animateScale(fromScale: Float) {
        isAnimating = true
        ValueAnimator.ofFloat(fromScale, 1f).apply {
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ScaleAndMoveAnimatorListener(this@ScaleAndMoveAnimationHandler, 1))
            addListener(RunAnimationListener(this@ScaleAndMoveAnimationHandler) { reset() })
            start()
        }
    }

    /** Moves the pager off the top of the screen, then runs onFinish. */
    fun animateExit(onFinish: () -> Unit) {
        isAnimating = true
        ValueAnimator.ofFloat(viewPager.translationY, -displayMetrics.heightPixels.toFloat()).apply {
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ScaleAndMoveAnimatorListener(this@ScaleAndMoveAnimationHandler, 2))
            addListener(RunAnimationListener(this@ScaleAndMoveAnimationHandler, onFinish))
            start()
        }
    }

    /** The toolbar fades as the pager moves up: fully gone after 200dp. */
    fun updateToolbarAlpha(translation: Float) {
        toolbar.alpha = (1f - translation / 200.dpToPx()).coerceIn(0f, 1f)
    }

    /** Puts every value back to rest: scale 1, no offset, an opaque toolbar and paging on. */
    fun reset() {
        isAnimating = false
        scaleOffset = 0f
        translateOffset = 0f
        isMaxScale = false
        viewPager.scaleX = 1f
        viewPager.scaleY = 1f
        viewPager.translationY = 0f
        viewPager.isUserInputEnabled = true
        toolbar.alpha = 1f
    }
}
