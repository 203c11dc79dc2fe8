package media.idn.core.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows a part of the neighbouring pages: each page is inset by [offset] plus [pageMargin] on both
 * sides, and the pages are [pageMargin] apart.
 */
fun ViewPager2.setPageMargins(offset: Int, pageMargin: Int) {
    offscreenPageLimit = 1
    (getChildAt(0) as? RecyclerView)?.apply {
        setPadding(offset + pageMargin, 0, offset + pageMargin, 0)
        clipToPadding = false
    }
    setPageTransformer { page: View, position: Float ->
        page.translationX = -pageMargin * position
    }
}

/**
 * Insets each page by marginPx on both sides and shows peekPx of the neighbouring pages beside the
 * current one.
 */
fun ViewPager2.setPeekAndMargin(peekPx: Int, marginPx: Int) {
    offscreenPageLimit = 1
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(marginPx, 0, marginPx, 0)
        }
    })
    val offset = peekPx + marginPx
    setPageTransformer { page, position -> page.translationX = -offset * position }
}

/** Scrolls to [page] over [duration] ms with [interpolator], dragging the pager as a finger would. */
fun ViewPager2.smoothScrollToPage(page: Int, duration: Long, interpolator: TimeInterpolator) {
    val pageSize = if (orientation == ViewPager2.ORIENTATION_VERTICAL) height else width
    var dragged = 0
    ValueAnimator.ofInt(0, pageSize * (page - currentItem)).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            fakeDragBy(-(value - dragged).toFloat())
            dragged = value
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { beginFakeDrag() }
            override fun onAnimationEnd(animation: Animator) { endFakeDrag() }
        })
        this.interpolator = interpolator
        this.duration = duration
        start()
    }
}
