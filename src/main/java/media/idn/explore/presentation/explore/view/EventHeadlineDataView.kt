package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerItem

/**
 * One headline event of the explore tab: its slug ([id]), picture and page [url].
 */
data class EventHeadlineDataView(
    val id: String,
    val title: String,
    val imageUrl: String,
    val url: String
) : IDataView, CarouselViewPagerItem
