/*
 * Builds the Open_Link_Detail_Event payload from an event's url, title, category and date, with
 * the date rendered as day-month-year text.
 */
package media.idn.explore.eventTracker

import androidx.core.os.bundleOf

import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate

data class OpenLinkDetailEvent(
    val url: String,
    val date: Long,
    val title: String,
    val category: String
) : EventPromoTracker(), ITrackerEvent {

    /**
     * date is multiplied by 1000 before formatting, so it is read as seconds, e.g. 60 becomes
     * 60000 ms.
     */
    override fun toBundle() = bundleOf(
        "url" to url,
        "eventTitle" to title,
        "eventDate" to date.times(1000).formatDate("dd-MM-yyyy"),
        "eventCategory" to category
    )

    override val eventName: String get() {
        return "Open_Link_Detail_Event"
    }

    companion object
}
