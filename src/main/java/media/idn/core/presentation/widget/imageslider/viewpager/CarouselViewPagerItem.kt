package media.idn.core.presentation.widget.imageslider.viewpager

/** One page of a CarouselViewPager; its listener knows how to draw it. */
interface CarouselViewPagerItem
