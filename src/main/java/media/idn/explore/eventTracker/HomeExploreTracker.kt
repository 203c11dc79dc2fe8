/*
 * Defines tracker events for the explore home screen: opening it and tapping its more link. Both
 * build a fixed bundle from constants, send empty strings for the keys they do not fill, and share
 * the constants of the private companion.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

sealed class HomeExploreTracker : ITrackerEvent {
    /**
     * Takes no constructor data, so every instance produces the same bundle.
     */
    class ViewExplore : HomeExploreTracker() {
        override val eventName: String get() = "view_explore"

        override fun toBundle(): Bundle = bundleOf(
            "destination" to DEFAULT_STRING,
            "duration_since_content_start" to DEFAULT_STRING,
            "duration_since_event_start" to DEFAULT_STRING,
            "item_name" to DEFAULT_STRING,
            "origin" to origin,
            "page_type" to DEFAULT_PAGE_TYPE,
            "page_type_var" to DEFAULT_STRING,
            "position" to DEFAULT_STRING,
            "screen_name" to screenName,
            "section" to screenName,
            "section_name" to DEFAULT_STRING
        )

        /**
         * Declared below toBundle but initialised at construction, so they are set before any
         * bundle is built.
         */
        private val screenName = "idn_app-explore"
        private val origin = "idn_app-explore"
    }

    /**
     * Unlike ViewExplore, it extends EventPromoTracker rather than HomeExploreTracker, so it is
     * not a subtype of this sealed class in exhaustive when checks.
     */
    class ClickMore : EventPromoTracker(), ITrackerEvent {
        override val eventName: String get() = "click_more"

        override fun toBundle(): Bundle = bundleOf(
            "destination" to destination,
            "duration_since_content_start" to DEFAULT_STRING,
            "duration_since_event_start" to DEFAULT_STRING,
            "item_name" to DEFAULT_STRING,
            "origin" to origin,
            "page_type" to SHAZAM_SUFFIX,
            "page_type_var" to DEFAULT_STRING,
            "position" to DEFAULT_STRING,
            "screen_name" to screenName,
            "section" to screenName,
            "section_name" to SECTION_NAME
        )

        private val screenName = "idn_app-explore"
        private val destination = "idn_app-explore-event-tab_live"
        private val origin = "idn_app-explore"

        companion object
    }

    private companion object {
        const val DEFAULT_STRING = ""
        const val DEFAULT_PAGE_TYPE = "explore-index"
        const val SECTION_NAME = "Lihat Lebih Banyak"
        const val SHAZAM_SUFFIX = "event-promo"
    }
}
