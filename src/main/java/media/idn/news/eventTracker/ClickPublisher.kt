/*
 * Describes a tap on the publisher link of an article detail page as a click_publisher event whose
 * Bundle carries the publisher name and a fixed publisher-detail destination.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.news.presentation.detail.view.GeneralSectionDataView

data class ClickPublisher(val generalDataView: GeneralSectionDataView) : NewsDetailTracker(), ITrackerEvent {
    override fun toBundle(): Bundle =
        bundleOf(
            "destination" to "idn_app-berita-publisher-detail_publisher",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to generalDataView.publisher.name,
            "origin" to origin,
            "page_type" to "detail-article",
            "page_type_var" to "",
            "position" to "",
            "screen_name" to origin,
            "section" to origin,
            "section_name" to ""
        )

    /**
     * Reused for origin, screen_name and section; for category name Sport and uuid abc it reads
     * idn_app-berita-detail-Sport-abc.
     */
    private val origin: String =
        "idn_app-berita-detail-${generalDataView.category.name}-${generalDataView.uuid}"

    override val eventName: String
        get() = "click_publisher"

    companion object
}
