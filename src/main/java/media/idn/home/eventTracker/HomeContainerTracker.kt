/*
 * Builds the analytics event for a top navigation click by turning the menu now chosen and the
 * menu left into fixed strings. Destination and item name come from the current menu, while
 * origin, screen name, section and page type come from the previous one. Any other menu, or a null
 * previous menu, maps to an empty string.
 */
package media.idn.home.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.navigation.HomeMenu

sealed class HomeContainerTracker : ITrackerEvent {

    class ClickTopNav(
        currentMenu: HomeMenu,
        private val prevMenu: HomeMenu?,
    ) : HomeContainerTracker() {
        override val eventName: String = "click_top_nav"

        private val destination: String = when (currentMenu) {
            HomeMenu.NEWS -> "demo_app-berita"
            HomeMenu.LIVE -> "demo_app-demo_live"
            HomeMenu.QUIZ -> "demo_app-home_quiz"
            else -> ""
        }

        private val itemName: String = when (currentMenu) {
            HomeMenu.NEWS -> "Berita"
            HomeMenu.LIVE -> "Demo Live"
            HomeMenu.QUIZ -> "Quiz"
            else -> ""
        }

        private val pageType: String = when (prevMenu) {
            HomeMenu.NEWS -> "news-index"
            HomeMenu.LIVE -> "liveroom-index"
            HomeMenu.QUIZ -> "quiz-index"
            else -> ""
        }

        /**
         * Example: current LIVE and previous NEWS give destination demo_app-demo_live and
         * item_name Demo Live, then origin, screen_name and section demo_app-berita, and page_type
         * news-index; the other three keys are always empty.
         */
        override fun toBundle(): Bundle = bundleOf(
            "destination" to destination,
            "item_name" to itemName,
            "origin" to originName,
            "page_type" to pageType,
            "page_type_var" to "",
            "position" to "",
            "screen_name" to originName,
            "section" to originName,
            "section_name" to "",
        )

        /**
         * A getter, not a stored value, so it reads the previous menu at the time toBundle runs.
         */
        private val originName: String
            get() {
                return when (prevMenu) {
                    HomeMenu.NEWS -> "demo_app-berita"
                    HomeMenu.LIVE -> "demo_app-demo_live"
                    HomeMenu.QUIZ -> "demo_app-home_quiz"
                    else -> ""
                }
            }
    }

}
