/*
 * One update listener is shared by several unrelated animations: the constructor pairs a target
 * `b` with a case number `a`, and on every update the animator calls onAnimationUpdate. That
 * method casts `b` to the type its case expects and pushes the animator's current value or
 * fraction into it. The number and the target must match, and the animator must produce the value
 * type that case reads, or the first update throws a ClassCastException.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.widget.ImageView

import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.google.android.material.progressindicator.DeterminateDrawable

import media.idn.core.databinding.BottomsheetOnboardingBinding
import media.idn.core.presentation.widget.IDNRainbowBorderView

class c(
    val b: Any,
    val a: Int,
): ValueAnimator.AnimatorUpdateListener {

    // `a` selects which animation `b` belongs to.
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Any number other than 0 through 4 falls to the last branch and is treated as an
        // ImageView target.
        when (a) {

            0 -> {
                val layout = b as ClippableRoundedCornerLayout
                // The animated value must be a FloatArray, so this case only works with an
                // animator built from float arrays; the layout's current bounds are passed along
                // with it.
                layout.a(layout.left.toFloat(), layout.top.toFloat(), layout.right.toFloat(), layout.bottom.toFloat(), animator.animatedValue as FloatArray)
            }

            1 -> {
                // -1728053248 is 0x99000000, the scrim color whose alpha is animated.
                (b as DrawerLayout).setScrimColor(ColorUtils.i(-1728053248, AnimationUtils.c(animator.animatedFraction, DrawerLayoutUtils.a, 0)))
            }

            2 -> {
                val drawable = b as DeterminateDrawable
                // This case ignores the animator passed in and reads the fraction from the
                // drawable's own field u, then stores the interpolated result.
                drawable.q.e = drawable.v.getInterpolation(drawable.u.animatedFraction)
            }

            3 -> {
                val view = b as IDNRainbowBorderView
                view.angle = animator.animatedValue as Float
                // invalidate asks for a redraw so the new angle is drawn on the next frame.
                view.invalidate()
            }

            4 -> {
                val binding = b as BottomsheetOnboardingBinding
                val layoutParams = binding.pager.layoutParams
                // The value must be an Int, as from an integer animator; it becomes the pager's
                // height in pixels.
                layoutParams.height = animator.animatedValue as Int
                // Changing the height on the existing params does not trigger a layout pass by
                // itself, so requestLayout is needed for the pager to take the new size.
                binding.pager.requestLayout()
            }

            else -> {
                // This case does not read the animator at all: every update resets the scale to 1,
                // so a view left at 1.2 snaps back to its normal size.
                val view = b as ImageView
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }

        }
    }
}
