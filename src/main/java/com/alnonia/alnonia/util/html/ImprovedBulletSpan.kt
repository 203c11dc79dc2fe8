/*
 * Draws a filled round bullet in a paragraph's leading margin and reserves room for it, switching
 * the paint to fill while drawing and then restoring its style.
 */
package com.alnonia.alnonia.util.html

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class ImprovedBulletSpan(
    private val bulletRadius: Int = STANDARD_BULLET_RADIUS,
    private val gapWidth: Int = STANDARD_GAP_WIDTH,
    private val color: Int = NO_COLOR
) : LeadingMarginSpan {

    companion object {
        const val STANDARD_BULLET_RADIUS = 4
        const val STANDARD_GAP_WIDTH = 2
        const val NO_COLOR = 0
    }

    private var path: Path? = null

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        val spanned = text as Spanned

        // Only the line holding the span's start gets a bullet; wrapped continuation lines keep
        // just the margin.
        if (spanned.getSpanStart(this) == start) {
            val style = paint.style
            paint.style = Paint.Style.FILL
            // With a layout the centre sits two radii above the baseline, so radius 4 and baseline
            // 40 give y 32.
            val dotY = layout?.run {
                val line = getLineForOffset(start)
                val dotY = getLineBaseline(line) - bulletRadius * 2f
                dotY
            } ?: (top + bottom) / 2f
            val dotX = x + dir * bulletRadius.toFloat()
            // Accelerated canvases reuse one cached circle path built at the origin and translated
            // into place; others draw the circle directly.
            if (canvas.isHardwareAccelerated) {
                if (path == null) {
                    path = android.graphics.Path().apply {
                        addCircle(0f, 0f, bulletRadius.toFloat(), android.graphics.Path.Direction.CW)
                    }
                }
                canvas.save()
                canvas.translate(dotX, dotY)
                canvas.drawPath(path!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(dotX, dotY, bulletRadius.toFloat(), paint)
            }
            paint.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // The margin is the diameter plus the gap: the defaults give 4 * 2 + 2 = 10 pixels on
        // every line.
        return bulletRadius * 2 + gapWidth
    }

}
