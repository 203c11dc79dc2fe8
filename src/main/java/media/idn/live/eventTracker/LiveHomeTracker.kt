/*
 * Builds the analytics events for the live home tabs, each pairing an event name with a Bundle of
 * string parameters. Tab sends only the category name as its label, while ClickTab fills a fixed
 * key set, most left blank.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.live.presentation.home.LiveHomeDataView

sealed class LiveHomeTracker {

    data class Tab(val category: LiveHomeDataView.Category) : ITrackerEvent {
        /**
         * Built once when the event is created, so every toBundle call returns this same instance.
         */
        private val bundle = bundleOf(
            "eventLabel" to category.name
        )

        override fun toBundle(): Bundle = bundle

        override val eventName: String = "Live_Tab_Click"
    }
    class ClickTab(private val tabName: String, private val position: Int) : ITrackerEvent {
        /**
         * All three values are one string, e.g. tab name Games gives idn_app-home_live-tab_Games.
         */
        val screenName = "idn_app-home_live-tab_$tabName"
        val destination = screenName
        val origin = destination

        override val eventName: String = "click_tab"

        override fun toBundle(): Bundle {
            // Position comes in zero-based and is sent one-based, so 0 is reported as "1".
            return bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to tabName,
                "origin" to origin,
                "page_type" to "liveroom-index",
                "page_type_var" to "",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to ""
            )
        }
    }
}
