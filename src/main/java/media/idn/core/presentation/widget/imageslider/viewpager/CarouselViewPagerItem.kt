package media.idn.core.presentation.widget.imageslider.viewpager

/**
 * An item a carousel shows; the carousel's listener decides how it is drawn.
 */
interface CarouselViewPagerItem
