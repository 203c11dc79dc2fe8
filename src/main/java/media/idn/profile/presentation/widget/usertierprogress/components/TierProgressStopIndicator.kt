/*
 * Draws a row of evenly spaced dots, one per stop, filled when their index is at or below
 * currentStop. Setting stopCount remeasures and redraws because the width depends on it; setting
 * currentStop only redraws. Each stop gets a 96 dp slot, the height defaults to 24 dp, and a dot's
 * radius is a quarter of the height.
 */
package media.idn.profile.presentation.widget.usertierprogress.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import media.idn.profile.R

/**
 * One dot per tier along a line; the dots up to the current tier are filled, the rest are light.
 */
class TierProgressStopIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * A negative count becomes 0, which draws no dots.
     */
    var stopCount: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            requestLayout()
            invalidate()
        }

    /**
     * Not clamped: below 0 leaves every dot light, and stopCount - 1 or more fills them all.
     */
    var currentStop: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.profile_tier_progress) }
    private val pendingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.profile_tier_track) }
    private val spacing = resources.displayMetrics.density * STOP_SPACING_DP

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize lets an exact or at-most parent spec override the 24 dp wish.
        val height = resolveSize((resources.displayMetrics.density * 24).toInt(), heightMeasureSpec)
        val width = resolveSize((spacing * stopCount).toInt(), widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 4f
        val centerY = height / 2f
        for (stop in 0 until stopCount) {
            // Each dot sits in the middle of its slot: with 96 dp spacing, stop 2 is centred at
            // 240 dp.
            val centerX = spacing * stop + spacing / 2
            canvas.drawCircle(centerX, centerY, radius, if (stop <= currentStop) donePaint else pendingPaint)
        }
    }

    private companion object {
        const val STOP_SPACING_DP = 96f
    }
}
