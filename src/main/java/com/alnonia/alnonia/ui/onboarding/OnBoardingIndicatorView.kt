/*
 * Draws one dot per page in a row centred in the view. The owner calls attachToPager once the
 * pager has its adapter, then setCurrentPosition on each page change. Each of these calls redraws
 * the view.
 */
package com.alnonia.alnonia.ui.onboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.R

/** The intro's page dots: one per page of the attached pager, the current one in the active colour. */
class OnBoardingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var pageCount = 0
    private var currentPosition = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 4 dp expressed in pixels.
     */
    private val radius = 4 * resources.displayMetrics.density

    fun attachToPager(pager: ViewPager2) {
        // When the pager has no adapter yet, the count is zero and nothing is drawn.
        pageCount = pager.adapter?.itemCount ?: 0
        currentPosition = pager.currentItem
        invalidate()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = radius * 4
        // Dots sit four radii apart, centre to centre, and the row is centred. For example, width
        // 400 px, radius 8 and 3 pages give a gap of 32 and a start of (400 − 64) / 2 = 168, so
        // the centres are 168, 200 and 232.
        val start = (width - gap * (pageCount - 1)) / 2f
        for (i in 0 until pageCount) {
            paint.color = ContextCompat.getColor(
                context,
                if (i == currentPosition) R.color.colorAmaranth else R.color.colorGrey
            )
            canvas.drawCircle(start + i * gap, height / 2f, radius, paint)
        }
    }
}
