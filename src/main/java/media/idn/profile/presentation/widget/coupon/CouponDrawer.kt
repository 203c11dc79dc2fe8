/*
 * Builds the column of circles that CouponView subtracts from its outlines to cut notches down the
 * left edge. It also holds the fill and shadow paints, which CouponView reconfigures before each
 * use.
 */
package media.idn.profile.presentation.widget.coupon

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

class CouponDrawer(private val couponView: CouponView) {
    val fillPaint = Paint()
    val shadowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    companion object {
        /**
         * gapHeight is the pitch between circle centres and gapY the space between circles, so
         * each diameter is gapHeight minus gapY. With height 200, gapHeight 40 and gapY 10, the
         * radius is 15 and count is 210 / 40 = 5. That uses 190, and the 10 left over splits to a
         * start offset of 5, giving centres at 20, 60, 100, 140 and 180 plus offsetY. The circles
         * then span 5 to 195.
         */
        fun buildPerforationPath(height: Float, gapHeight: Float, gapY: Float, offsetY: Float, offsetX: Float): Path {
            val path = Path()

            val safeGapHeight = if (gapHeight > height) height else gapHeight
            val safeGapY = if (gapY < 0f) 0f else gapY

            // When the space is at least the pitch, no circle has size, and the empty path leaves
            // shapes unchanged under DIFFERENCE.
            if (safeGapHeight <= safeGapY) return path

            val lineHeight = safeGapHeight - safeGapY
            val radius = if (lineHeight < 0f) 0f else lineHeight / 2f

            val count = ((height + safeGapY) / safeGapHeight).toInt().coerceAtLeast(0)
            val usedHeight = count * safeGapHeight - safeGapY
            val leftover = height - usedHeight
            val startOffset = if (leftover < 0f) 0f else leftover / 2f

            val rect = RectF()

            repeat(count) { i ->
                val centerY = i * safeGapHeight + (offsetY + startOffset + radius)
                val centerX = offsetX

                rect.set(
                    centerX - radius,
                    centerY - radius,
                    centerX + radius,
                    centerY + radius
                )
                path.addOval(rect, Path.Direction.CW)
            }

            return path
        }
    }
}
