/*
 * Builds the analytics events for the detail screen of a general event, where the screen name
 * depends on the event's category as well as its id. A shared helper lowercases the category name,
 * and each subclass folds it into its screen name at construction. toBundle sends that name as
 * origin, screen_name and section, together with content fields copied from the data view. Unlike
 * the community trackers, content_category comes from the data view, and the published date is
 * used instead of the start date.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.extension.formatDate
import media.idn.explore.presentation.eventdetail.EventDetailDataView

sealed class DetailEventTracker(
    val dataView: EventDetailDataView
) : ExploreEventTracker() {

    /**
     * String.lowercase is locale-independent, so "Music" becomes "music" on any device; a missing
     * category or name gives null.
     */
    fun getCategoryName(): String? = dataView.category?.name?.lowercase()

    class ClickShare(dataView: EventDetailDataView) : DetailEventTracker(dataView) {
        // For category "Music" and id 7 this gives "idn_app-explore-event-tab_music-7". When
        // getCategoryName returns null, the string template inserts the text "null" instead.
        val screenName = "idn_app-explore-event-tab_${getCategoryName()}-${dataView.id}"
        val origin = screenName
        val section = origin

        override val eventName: String get() = "click_share"

        // content_category keeps the category name's original case, unlike the screen name, and it
        // is null in the Bundle when there is no category. The date uses the pattern yyyy-MM-dd
        // HH:mm:ss.
        override fun toBundle(): Bundle = bundleOf(
            Pair("content_category", dataView.category?.name),
            Pair("content_creator_fullname", ""),
            Pair("content_creator_id", ""),
            Pair("content_creator_role", ""),
            Pair("content_creator_username", ""),
            Pair("content_id", dataView.id),
            Pair("content_published_date", dataView.publishedDate.formatDate("yyyy-MM-dd HH:mm:ss")),
            Pair("content_publisher", "idn"),
            Pair("content_subcategory", ""),
            Pair("content_title", dataView.title),
            Pair("content_type", "eventpromo"),
            Pair("destination", ""),
            Pair("duration_since_content_start", ""),
            Pair("duration_since_event_start", ""),
            Pair("item_name", ""),
            Pair("origin", origin),
            Pair("page_type", "event-promo"),
            Pair("page_type_var", ""),
            Pair("position", ""),
            Pair("screen_name", screenName),
            Pair("section", section),
            Pair("section_name", ""),
        )
    }

    /**
     * URL clicks send exactly the same keys and values as ClickShare; only the event name differs.
     */
    class ClickUrl(dataView: EventDetailDataView) : DetailEventTracker(dataView) {
        val screenName = "idn_app-explore-event-tab_${getCategoryName()}-${dataView.id}"
        val origin = screenName
        val section = origin

        override val eventName: String get() = "click_url"

        override fun toBundle(): Bundle = bundleOf(
            Pair("content_category", dataView.category?.name),
            Pair("content_creator_fullname", ""),
            Pair("content_creator_id", ""),
            Pair("content_creator_role", ""),
            Pair("content_creator_username", ""),
            Pair("content_id", dataView.id),
            Pair("content_published_date", dataView.publishedDate.formatDate("yyyy-MM-dd HH:mm:ss")),
            Pair("content_publisher", "idn"),
            Pair("content_subcategory", ""),
            Pair("content_title", dataView.title),
            Pair("content_type", "eventpromo"),
            Pair("destination", ""),
            Pair("duration_since_content_start", ""),
            Pair("duration_since_event_start", ""),
            Pair("item_name", ""),
            Pair("origin", origin),
            Pair("page_type", "event-promo"),
            Pair("page_type_var", ""),
            Pair("position", ""),
            Pair("screen_name", screenName),
            Pair("section", section),
            Pair("section_name", ""),
        )
    }

    /**
     * Has the same fields as ClickShare and ClickUrl, except that the medium string is sent as
     * item_name.
     */
    class ShareContent(dataView: EventDetailDataView, medium: String): DetailEventTracker(dataView) {
        val itemName = medium
        val screenName = "idn_app-explore-event-tab_${getCategoryName()}-${dataView.id}"
        val origin = screenName
        val section = origin

        override val eventName: String get() = "share_content"

        override fun toBundle(): Bundle = bundleOf(
            Pair("content_category", dataView.category?.name),
            Pair("content_creator_fullname", ""),
            Pair("content_creator_id", ""),
            Pair("content_creator_role", ""),
            Pair("content_creator_username", ""),
            Pair("content_id", dataView.id),
            Pair("content_published_date", dataView.publishedDate.formatDate("yyyy-MM-dd HH:mm:ss")),
            Pair("content_publisher", "idn"),
            Pair("content_subcategory", ""),
            Pair("content_title", dataView.title),
            Pair("content_type", "eventpromo"),
            Pair("destination", ""),
            Pair("duration_since_content_start", ""),
            Pair("duration_since_event_start", ""),
            Pair("item_name", itemName),
            Pair("origin", origin),
            Pair("page_type", "event-promo"),
            Pair("page_type_var", ""),
            Pair("position", ""),
            Pair("screen_name", screenName),
            Pair("section", section),
            Pair("section_name", ""),
        )
    }
}
