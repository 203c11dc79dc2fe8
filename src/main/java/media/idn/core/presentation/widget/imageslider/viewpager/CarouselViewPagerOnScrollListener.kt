package media.idn.core.presentation.widget.imageslider.viewpager

import androidx.viewpager2.widget.ViewPager2

/** Told when a CarouselViewPager scrolls and when its page changes. */
interface CarouselViewPagerOnScrollListener {
    fun onPageChanged(viewPager: ViewPager2)

    fun onScrolled()
}
