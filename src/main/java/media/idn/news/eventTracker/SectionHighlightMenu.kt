/*
 * Builds the click_tag payload for switching between tabs of the news home highlight menu.
 * ClickTag holds the tab being left and the tab being opened, each with its title. The current tab
 * sets page_type and, through getOrigin, the origin, screen_name and section values. The
 * destination tab sets destination and item_name.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf

sealed class SectionHighlightMenu : NewsHomeTracker() {

    data class ClickTag(
        val currentTab: TabHighlight,
        val currentTitle: String,
        val destinationTab: TabHighlight,
        val destinationTitle: String,
    ) : NewsHomeTracker() {

        /**
         * Each value holds the page_type string that is reported while that tab is the current
         * one.
         */
        enum class TabHighlight(
            val value: String
        ) {
            LATEST("news-index"),
            TRENDING("trending-news-index"),
            OTHER("tag-index");
        }

        val pageType = currentTab.value

        override val eventName: String get() = "click_tag"

        override fun toBundle(): Bundle {
            val destination = when (destinationTab) {
                TabHighlight.LATEST -> "idn_app-home_berita-tab_terbaru--terbaru"
                TabHighlight.TRENDING -> "idn_app-home_berita-tab_trending--trending"
                TabHighlight.OTHER -> "idn_app-home_berita-tab_highlight_homepage--$destinationTitle"
            }

            // The fixed tabs use fixed labels, while OTHER uses its title: moving from LATEST to
            // an OTHER tab titled Bola gives item_name Bola and a destination ending in --Bola.
            val itemName = when (destinationTab) {
                TabHighlight.LATEST -> "Terbaru"
                TabHighlight.TRENDING -> "Trending"
                TabHighlight.OTHER -> destinationTitle
            }

            val screenName = getOrigin()
            val section = getOrigin()
            val origin = getOrigin()

            return bundleOf(
                "destination" to destination,
                "item_name" to itemName,
                "origin" to origin,
                "page_type" to pageType,
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "",
            )
        }

        /**
         * Only OTHER uses currentTitle; for LATEST and TRENDING the title is ignored.
         */
        fun getOrigin(): String {
            return when (currentTab) {
                TabHighlight.LATEST -> "idn_app-home_berita-tab_terbaru--terbaru"
                TabHighlight.TRENDING -> "idn_app-home_berita-tab_trending--trending"
                TabHighlight.OTHER -> "idn_app-home_berita-tab_highlight_homepage--$currentTitle"
            }
        }

    }
}
