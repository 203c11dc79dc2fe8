package media.idn.core.extension

import androidx.viewpager2.widget.ViewPager2

/**
 * Shows peekPx of the neighbouring pages on each side of the current one, with marginPx between
 * pages.
 */
fun ViewPager2.setPeekAndMargin(peekPx: Int, marginPx: Int) {
    offscreenPageLimit = 1
    val offset = peekPx + marginPx
    setPageTransformer { page, position -> page.translationX = -offset * position }
}
