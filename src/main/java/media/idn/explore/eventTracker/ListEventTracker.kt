/*
 * Builds the analytics payloads sent when an event in the explore event tab is shared. The sealed
 * base turns the selected category into a slug, and each of its two subclasses feeds that slug
 * into one shared screen name. Every bundle keeps the same key set: the event's id, title,
 * category group and start date, with most other keys left as empty strings. ClickShare covers the
 * click on share, and ShareContent covers the finished share and also records the chosen medium.
 */
package media.idn.explore.eventTracker

import androidx.core.os.bundleOf

import java.util.Locale

import media.idn.core.extension.formatDate
import media.idn.explore.presentation.events.view.EventDataView

sealed class ListEventTracker(
    val category: EventDataView.Category
) : ExploreEventTracker() {

    /**
     * Lowercases with Locale.ROOT so the result does not depend on device locale, then swaps
     * spaces for underscores, e.g. "Music Concert" becomes "music_concert"; a null name gives
     * null, which a string template prints as "null".
     */
    val categorySlug get() = category.name?.lowercase(Locale.ROOT)?.replace(" ", "_")

    class ClickShare(
        val dataView: EventDataView,
        selectedCategoryGroup: EventDataView.Category
    ) : ListEventTracker(selectedCategoryGroup) {

        // Evaluated once at construction, after the base constructor has set category; origin and
        // section copy this same string.
        val screenName = "idn_app-explore-event-tab_$categorySlug"
        val origin = screenName
        val section = origin

        // Empty strings keep every key present with a blank value; a null start date or category
        // group yields a null entry rather than a missing key.
        override fun toBundle() = bundleOf(
            "content_category" to dataView.categoryGroup?.name,
            "content_creator_fullname" to "",
            "content_creator_id" to "",
            "content_creator_role" to "",
            "content_creator_username" to "",
            "content_id" to dataView.id,
            "content_published_date" to dataView.startDate?.formatDate("yyyy-MM-dd HH:mm:ss"),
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
            "section_name" to ""
        )

        override val eventName: String get() = "click_share"
    }

    /**
     * Same payload as ClickShare except item_name carries medium and the event name is
     * share_content.
     */
    class ShareContent(
        val dataView: EventDataView,
        val medium: String,
        selectedCategoryGroup: EventDataView.Category
    ) : ListEventTracker(selectedCategoryGroup) {

        val screenName = "idn_app-explore-event-tab_$categorySlug"
        val origin = screenName
        val section = origin

        /**
         * The medium passed in fills item_name; all other keys mirror ClickShare.
         */
        override fun toBundle() = bundleOf(
            "content_category" to dataView.categoryGroup?.name,
            "content_creator_fullname" to "",
            "content_creator_id" to "",
            "content_creator_role" to "",
            "content_creator_username" to "",
            "content_id" to dataView.id,
            "content_published_date" to dataView.startDate?.formatDate("yyyy-MM-dd HH:mm:ss"),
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
            "section_name" to ""
        )

        override val eventName: String get() = "share_content"
    }
}
