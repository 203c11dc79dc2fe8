/*
 * Holds the paints, the two lazily loaded fonts and the button bounds that CouponView reuses on
 * every draw.
 */
package media.idn.profile.presentation.widget.coupon

import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import media.idn.profile.R

class CouponContentDrawer(private val couponView: CouponView) {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val boldTypeface by lazy {
        ResourcesCompat.getFont(
            couponView.context,
            R.font.montserrat_bold
        )
    }
    val regularTypeface by lazy {
        ResourcesCompat.getFont(
            couponView.context,
            R.font.montserrat_regular
        )
    }
    /**
     * onDraw writes this and onTouchEvent reads it, so taps miss the button until the first draw
     * places it.
     */
    val buttonRect = RectF()

    companion object
}
