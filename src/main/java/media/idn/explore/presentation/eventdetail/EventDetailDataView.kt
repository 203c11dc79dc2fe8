package media.idn.explore.presentation.eventdetail

import media.idn.core.base.IDataView
import media.idn.explore.presentation.events.view.EventDataView

/**
 * A general event as its detail screen shows it. Dates are in seconds; [publishedDate] is the
 * start in milliseconds, as trackers read it.
 */
data class EventDetailDataView(
    val id: Int,
    val slug: String,
    val title: String,
    val description: String,
    val image: String,
    val url: String,
    val category: EventDataView.Category?,
    val startDate: Long,
    val endDate: Long,
    val isRedirect: Boolean
) : IDataView {
    val publishedDate: Long
        get() = startDate * 1000
}
