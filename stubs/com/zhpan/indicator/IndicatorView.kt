// Stands in for com.zhpan.indicator.IndicatorView (a page indicator from a library that no
// registry serves): draws one slider per page (the current one in its checked width and colour).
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
    private var normalWidth = 6 * density
    private var checkedWidth = 6 * density
    private var sliderHeight = 6 * density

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

    fun setSliderWidth(normal: Float, checked: Float) {
        normalWidth = normal
        checkedWidth = checked
        requestLayout()
        invalidate()
    }

    fun setSliderHeight(height: Float) {
        sliderHeight = height
        requestLayout()
        invalidate()
    }

    // The slide mode and style are the library's animations and shapes; this stand-in draws
    // rounded sliders a normal width apart.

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
        val width = if (pageSize == 0) 0f else (pageSize - 1) * 2 * normalWidth + checkedWidth
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(sliderHeight.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = sliderHeight / 2
        val top = (height - sliderHeight) / 2
        var left = 0f
        for (i in 0 until pageSize) {
            val width = if (i == currentPosition) checkedWidth else normalWidth
            paint.color = if (i == currentPosition) checkedColor else normalColor
            canvas.drawRoundRect(left, top, left + width, top + sliderHeight, radius, radius, paint)
            left += width + normalWidth
        }
    }
}
