/*
 * Builds the click_tag payload for a tap on a popular tag on the news home latest tab; every value
 * is fixed except the destination.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf

sealed class SectionTag : NewsHomeTracker() {

    /**
     * title is not kept as a property and is read once, at construction, so a tag titled pemilu
     * yields the destination idn_app-explore-tag--pemilu.
     */
    class ClickTag(
        title: String,
    ) : NewsHomeTracker() {

        val destination = "idn_app-explore-tag--${title}"
        val screenName = "idn_app-home_berita-tab_terbaru--terbaru"
        val origin = "idn_app-home_berita-tab_terbaru--terbaru"
        val section = "idn_app-home_berita-tab_terbaru--terbaru"

        override val eventName: String get() = "click_tag"

        override fun toBundle(): Bundle {

            return bundleOf(
                "destination" to destination,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "news-index",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "Tag Populer",
            )
        }

        companion object
    }
}
