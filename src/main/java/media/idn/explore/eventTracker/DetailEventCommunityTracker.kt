/*
 * Builds the analytics events sent from the detail screen of a writer community event, with one
 * subclass of the sealed type per user action. Each subclass turns its data view's id into a
 * screen name at construction and reuses it for origin and section. toBundle then packs that name
 * with a fixed set of keys into a Bundle, and keys without a value are sent as empty strings. The
 * claim and join events carry only these screen fields, while the share, URL and share-content
 * events also copy id, title and the formatted start date from the data view. The objects hold no
 * mutable state, so one instance can be turned into a Bundle any number of times.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.extension.formatDate
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView

/**
 * Keeps the data view as a public property so each subclass's toBundle can read it. The superclass
 * constructor runs first, so the property is set before any subclass initializer runs.
 */
sealed class DetailEventCommunityTracker(
    val dataView: EventCommunityDetailDataView
) : ExploreEventTracker() {

    /**
     * Claim event: only the screen fields are filled, and page_type is the plain "event" rather
     * than the "event-promo" used by the content events below.
     */
    class ClaimSuccessful(dataView: EventCommunityDetailDataView) : DetailEventCommunityTracker(dataView) {
        /**
         * For an id of 42 this is "idn_app-explore-event-tab_community_writer-42". The same
         * template is repeated in every subclass, so a change to it has to be made in each one.
         */
        val screenName = "idn_app-explore-event-tab_community_writer-${dataView.id}"

        override val eventName: String get() = "claim_successful"

        /**
         * Keys are sent even when empty, so every event of this type has the same key set; origin,
         * screen_name and section all receive the one screen name.
         */
        override fun toBundle(): Bundle = bundleOf(
            Pair("destination", ""),
            Pair("item_name", ""),
            Pair("origin", screenName),
            Pair("page_type", "event"),
            Pair("page_type_var", ""),
            Pair("position", ""),
            Pair("screen_name", screenName),
            Pair("section", screenName),
            Pair("section_name", ""),
        )

        companion object
    }

    class ClickClaimArticle(dataView: EventCommunityDetailDataView) : DetailEventCommunityTracker(dataView) {
        val screenName = "idn_app-explore-event-tab_community_writer-${dataView.id}"

        override val eventName: String get() = "click_claim_article"

        override fun toBundle(): Bundle = bundleOf(
            Pair("destination", ""),
            Pair("item_name", ""),
            Pair("origin", screenName),
            Pair("page_type", "event"),
            Pair("page_type_var", ""),
            Pair("position", ""),
            Pair("screen_name", screenName),
            Pair("section", screenName),
            Pair("section_name", ""),
        )

        companion object
    }

    /**
     * Join event: unlike the claim events, it fills destination too and adds the two duration
     * keys, which are left empty.
     */
    class ClickJoinEvent(dataView: EventCommunityDetailDataView) : DetailEventCommunityTracker(dataView) {
        val screenName = "idn_app-explore-event-tab_community_writer-${dataView.id}"
        /**
         * Destination and origin both come from screenName, so the join is reported as leading
         * from this screen back to itself.
         */
        val destination = screenName
        val origin = destination

        override val eventName: String get() = "click_join_event"

        override fun toBundle(): Bundle = bundleOf(
            Pair("destination", destination),
            Pair("duration_since_content_start", ""),
            Pair("duration_since_event_start", ""),
            Pair("item_name", ""),
            Pair("origin", origin),
            Pair("page_type", "event"),
            Pair("page_type_var", ""),
            Pair("position", ""),
            Pair("screen_name", screenName),
            Pair("section", screenName),
            Pair("section_name", ""),
        )

        companion object
    }

    class ClickShare(dataView: EventCommunityDetailDataView) : DetailEventCommunityTracker(dataView) {
        val screenName = "idn_app-explore-event-tab_community_writer-${dataView.id}"
        val origin = screenName
        val section = origin

        override val eventName: String get() = "click_share"

        /**
         * content_published_date is taken from the event's start date, formatted with the pattern
         * yyyy-MM-dd HH:mm:ss. content_category is fixed to "Writer Community" rather than read
         * from the data view.
         */
        override fun toBundle(): Bundle = bundleOf(
            Pair("content_category", "Writer Community"),
            Pair("content_creator_fullname", ""),
            Pair("content_creator_id", ""),
            Pair("content_creator_role", ""),
            Pair("content_creator_username", ""),
            Pair("content_id", dataView.id),
            Pair("content_published_date", dataView.startDate.formatDate("yyyy-MM-dd HH:mm:ss")),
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
     * Sends exactly the same keys and values as ClickShare, so only eventName tells the two events
     * apart.
     */
    class ClickUrl(dataView: EventCommunityDetailDataView) : DetailEventCommunityTracker(dataView) {
        val screenName = "idn_app-explore-event-tab_community_writer-${dataView.id}"
        val origin = screenName
        val section = origin

        override val eventName: String get() = "click_url"

        override fun toBundle(): Bundle = bundleOf(
            Pair("content_category", "Writer Community"),
            Pair("content_creator_fullname", ""),
            Pair("content_creator_id", ""),
            Pair("content_creator_role", ""),
            Pair("content_creator_username", ""),
            Pair("content_id", dataView.id),
            Pair("content_published_date", dataView.startDate.formatDate("yyyy-MM-dd HH:mm:ss")),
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
     * Share-content event: the medium string is the only input besides the data view, and it goes
     * out as item_name, the one non-empty item_name among these events.
     */
    class ShareContent(dataView: EventCommunityDetailDataView, medium: String) : DetailEventCommunityTracker(dataView) {
        val itemName = medium
        val screenName = "idn_app-explore-event-tab_community_writer-${dataView.id}"
        val origin = screenName
        val section = origin

        override val eventName: String get() = "share_content"

        override fun toBundle(): Bundle = bundleOf(
            Pair("content_category", "Writer Community"),
            Pair("content_creator_fullname", ""),
            Pair("content_creator_id", ""),
            Pair("content_creator_role", ""),
            Pair("content_creator_username", ""),
            Pair("content_id", dataView.id),
            Pair("content_published_date", dataView.startDate.formatDate("yyyy-MM-dd HH:mm:ss")),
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

    companion object
}
