/*
 * Immutable data for one headline carousel entry, usable both as a generic data view and as a
 * carousel pager item. Optional category and publisher details are grouped in nested types.
 */
package media.idn.news.presentation.home.view

import media.idn.core.base.IDataView
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerItem

data class NewsHomeHeadlineItemDataView(
    val image: String,
    val slug: String,
    val uuid: String?,
    val title: String,
    val url: String,
    val releaseDate: Long,
    val type: IDNCarouselHeadline.HeadlineType,
    val category: Category?,
    val isApplink: Boolean,
    val isRedirect: Boolean,
    val isAdult: Boolean,
    val key: String?,
    val publisher: Publisher?
) : IDataView, CarouselViewPagerItem {

    data class Category(val slug: String, val name: String)

    /**
     * The publisher keeps a separate image URL for light and dark appearance.
     */
    data class Publisher(val name: String, val slug: String, val lightImageUrl: String, val darkImageUrl: String)
}
