/*
 * Builds the analytics payloads for the news home headline carousel: tapping a headline, tapping
 * its share action, and completing a share. Each subclass fixes an event name through eventName
 * and turns the headline item it holds into a Bundle of string values in toBundle, so a caller
 * constructs the event with the item and reads both members. The two share events carry the same
 * keys and page type and differ only in event name and in item_name. The click event uses a
 * smaller key set with a position and a computed destination.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent
import androidx.core.os.bundleOf
import media.idn.core.extension.formatDate
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline
import media.idn.news.presentation.home.view.NewsHomeHeadlineItemDataView

sealed class SectionHeadline : NewsHomeTracker() {

    data class ClickHeadline(
        val dataView: NewsHomeHeadlineItemDataView,
        val position: Int,
    ) : SectionHeadline() {

        val screenName = "idn_app-home_berita-tab_terbaru--terbaru"

        override val eventName: String get() = "click_headline"

        /**
         * position is a zero-based index sent one-based, so the first slide (position 0) is
         * reported as "1".
         */
        override fun toBundle(): Bundle {
            // The destination depends on the headline kind: an article points to the news detail
            // screen keyed by category name and slug, an event points to the event detail screen
            // keyed by slug, and any other kind sends an empty string.
            val destination = when (dataView.type) {
                IDNCarouselHeadline.HeadlineType.ARTICLE -> "idn_app-berita-detail-${dataView.category?.name}-${dataView.slug}"
                IDNCarouselHeadline.HeadlineType.EVENT -> "idn_app-event-detail_${dataView.slug}"
                else -> ""
            }
            // Several keys are sent as empty strings rather than left out, so the payload keeps a
            // fixed set of keys; screenName is reused as origin, screen_name and section.
            return bundleOf(
                "content_publisher" to "alnonia",
                "content_slug" to dataView.slug,
                "content_title" to dataView.title,
                "content_type" to "editorial",
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to screenName,
                "page_type" to "news-index",
                "page_type_var" to "",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to screenName,
                "section_name" to "headline",
            )
        }

        companion object
    }

    /**
     * medium is the only caller-supplied value besides the headline, and it is sent as item_name;
     * the release date goes through formatDate with the pattern yyyy-MM-dd HH:mm:ss.
     */
    class ShareContent(
        val dataView: NewsHomeHeadlineItemDataView,
        val medium: String,
    ) :SectionHeadline() {
        val screenName = "idn_app-homepage_berita-tab_terbaru--terbaru"
        val origin = "idn_app-homepage_berita-tab_terbaru--terbaru"
        val section = "idn_app-homepage_berita-tab_terbaru--terbaru"

        override val eventName: String get() = "share_content"
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to "",
                "content_creator_fullname" to "",
                "content_creator_id" to "",
                "content_creator_role" to "",
                "content_creator_username" to "",
                "content_id" to "",
                "content_published_date" to dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to "",
                "content_subcategory" to "",
                "content_title" to dataView.title,
                "content_type" to "eventpromo",
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to medium,
                "origin" to origin,
                "page_type" to "event-promo",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "",
            )
        }
    }

    /**
     * Sends the same keys and values as ShareContent, except that item_name is always empty, since
     * this class takes no medium.
     */
    class ClickShare(
        val dataView: NewsHomeHeadlineItemDataView,
    ):SectionHeadline() {
        val screenName = "idn_app-homepage_berita-tab_terbaru--terbaru"
        val origin = "idn_app-homepage_berita-tab_terbaru--terbaru"
        val section = "idn_app-homepage_berita-tab_terbaru--terbaru"

        override val eventName: String get() = "click_share"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to "",
                "content_creator_fullname" to "",
                "content_creator_id" to "",
                "content_creator_role" to "",
                "content_creator_username" to "",
                "content_id" to "",
                "content_published_date" to dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to "",
                "content_subcategory" to "",
                "content_title" to dataView.title,
                "content_type" to "eventpromo",
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "event-promo",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "",
            )
        }

    }
    companion object
}
