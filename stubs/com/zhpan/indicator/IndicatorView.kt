// Stands in for com.zhpan.indicator.IndicatorView (a page indicator from a library that no
// registry serves): draws one dot per page and highlights the current one.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var pageSize = 0
    private var currentPosition = 0
    private var normalColor = Color.LTGRAY
    private var checkedColor = Color.DKGRAY

    /** The page count and current page the next notifyDataChanged draws. */
    class IndicatorOptions {
        var pageSize = 0
        var currentPosition = 0
    }

    val mIndicatorOptions = IndicatorOptions()

    /** Draws the page count and current page set in mIndicatorOptions. */
    fun notifyDataChanged() {
        pageSize = mIndicatorOptions.pageSize
        currentPosition = mIndicatorOptions.currentPosition
        requestLayout()
        invalidate()
    }

    fun setPageSize(size: Int) {
        pageSize = size
        requestLayout()
        invalidate()
    }

    fun onPageSelected(position: Int) {
        currentPosition = position
        invalidate()
    }

    fun setSliderColor(normal: Int, checked: Int) {
        normalColor = normal
        checkedColor = checked
        invalidate()
    }

    // The dot sizes, slide mode and style are the library's looks; this stand-in draws plain dots.
    fun setSliderWidth(normal: Float, checked: Float) = Unit

    fun setSliderHeight(height: Float) = Unit

    fun setSlideMode(mode: Int) = Unit

    fun setIndicatorStyle(style: Int) = Unit

    /** Shows one dot per page of [pager] and follows its current page. */
    fun setupWithViewPager(pager: ViewPager2) {
        setPageSize(pager.adapter?.itemCount ?: 0)
        onPageSelected(pager.currentItem)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = this@IndicatorView.onPageSelected(position)
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dot = 6 * density
        val gap = 6 * density
        val width = if (pageSize == 0) 0f else pageSize * dot + (pageSize - 1) * gap
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(dot.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = 3 * density
        val step = 12 * density
        for (i in 0 until pageSize) {
            paint.color = if (i == currentPosition) checkedColor else normalColor
            canvas.drawCircle(radius + i * step, height / 2f, radius, paint)
        }
    }
}
