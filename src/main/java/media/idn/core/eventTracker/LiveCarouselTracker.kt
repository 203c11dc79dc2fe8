/*
 * Builds analytics events for the live carousel and turns each one into flat string-keyed Android
 * Bundles. Each subclass holds the tapped carousel item with its zero-based item and section
 * positions, and each `toBundle` maps them into one shared set of keys, filling fixed values for
 * device, platform, property and page. Room-based fields go through the companion helpers, which
 * split every paid-or-free question on `hasPlus()`. A null room makes every room-based field null
 * rather than failing.
 */
package media.idn.core.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView
import media.idn.domain.model.IDNCurrency

/**
 * Sealed so each carousel interaction is one closed case that callers can pass anywhere an
 * `ITrackerEvent` is expected.
 */
sealed class LiveCarouselTracker : ITrackerEvent {

    /**
     * Tap on a streamer card; its destination points at that streamer's live room, not back at the
     * carousel.
     */
    data class ClickLive(
        val item: LiveCarouselDataView.Streamer,
        val itemPosition: Int,
        val sectionLabel: String?,
        val sectionPosition: Int?,
    ) : LiveCarouselTracker() {
        override val eventName: String = "click_live"
        private val screenName: String = "idn_app-series-live_carousel"
        private val origin: String = "idn_app-series-live_carousel"
        /**
         * Built once, when the event is created, from the room's category name and room
         * identifier. A string template writes a null as the text null, so with no room the value
         * still has both dashes.
         */
        private val destination: String =
            "idn_app-live_streaming-live_room-${item.room?.category?.name}-${item.room?.roomIdentifier}"

        /**
         * Gives callers the event name through a plain method as well as through the `eventName`
         * property.
         */
        fun trackEventName(): String = eventName

        /**
         * Positions are turned into one-based strings, so item index 0 is sent as "1". A null
         * section position stays null instead of becoming "1". Rating, subcategory, tag and
         * updated date are left out here and sent through `buildUserProperties` instead.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to item.room?.category?.name,
            "content_category_id" to item.room?.category?.slug,
            "content_creator_id" to item.uuid,
            "content_creator_username" to item.username,
            "content_creator_fullname" to item.name,
            "content_creator_role" to "streamer",
            "content_id" to item.room?.roomIdentifier,
            "content_price" to item.room?.let { getRoomPrice(it) },
            "content_price_currency" to item.room?.let { getCurrencyIdentifier(it) },
            "content_publisher" to "idnlive",
            "content_published_date" to item.room?.let { getFormattedPublishDate(it) },
            "content_slug" to item.room?.slug,
            "content_title" to item.room?.title,
            "content_type" to "livestream",
            "content_type_var" to item.room?.let { getRoomType(it) },
            "destination" to destination,
            "device" to "android",
            "origin" to origin,
            "page_type" to "live_carousel",
            "page_type_var" to "",
            "platform" to "app",
            "property" to "idn",
            "position" to (itemPosition + 1).toString(),
            "screen_name" to screenName,
            "section" to "dynamic_section",
            "section_name" to sectionLabel,
            "section_position" to sectionPosition?.plus(1)?.toString(),
        )

        /**
         * Sends the five content fields that `toBundle` leaves out, each as an empty string. The
         * follow events put these same keys straight into their own event bundle.
         */
        override fun buildUserProperties(): Bundle = bundleOf(
            "content_rating" to "",
            "content_subcategory" to "",
            "content_subcategory_id" to "",
            "content_tag" to "",
            "content_updated_date" to "",
        )
    }

    /**
     * Follow action on a streamer card. Its destination is the carousel screen itself, because
     * following does not navigate away.
     */
    data class FollowUser(
        val item: LiveCarouselDataView.Streamer,
        val itemPosition: Int,
        val sectionLabel: String?,
        val sectionPosition: Int?,
    ) : LiveCarouselTracker() {
        override val eventName: String = "follow_user"
        private val screenName: String = "idn_app-series-live_carousel"
        private val origin: String = "idn_app-series-live_carousel"
        private val destination: String = "idn_app-series-live_carousel"

        fun trackEventName(): String = eventName

        /**
         * Sends the same keys as `ClickLive` plus five empty content fields inline. Change the two
         * together when the key set changes.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to item.room?.category?.name,
            "content_category_id" to item.room?.category?.slug,
            "content_creator_id" to item.uuid,
            "content_creator_username" to item.username,
            "content_creator_fullname" to item.name,
            "content_creator_role" to "streamer",
            "content_id" to item.room?.roomIdentifier,
            "content_price" to item.room?.let { getRoomPrice(it) },
            "content_price_currency" to item.room?.let { getCurrencyIdentifier(it) },
            "content_publisher" to "idnlive",
            "content_published_date" to item.room?.let { getFormattedPublishDate(it) },
            "content_rating" to "",
            "content_slug" to item.room?.slug,
            "content_subcategory" to "",
            "content_subcategory_id" to "",
            "content_tag" to "",
            "content_title" to item.room?.title,
            "content_type" to "livestream",
            "content_type_var" to item.room?.let { getRoomType(it) },
            "content_updated_date" to "",
            "destination" to destination,
            "device" to "android",
            "origin" to origin,
            "page_type" to "live_carousel",
            "page_type_var" to "",
            "platform" to "app",
            "property" to "idn",
            "position" to (itemPosition + 1).toString(),
            "screen_name" to screenName,
            "section" to "dynamic_section",
            "section_name" to sectionLabel,
            "section_position" to sectionPosition?.plus(1)?.toString(),
        )
    }

    /**
     * Same payload and destinations as `FollowUser`; only `eventName` tells the two apart in
     * analytics.
     */
    data class ClickFollow(
        val item: LiveCarouselDataView.Streamer,
        val itemPosition: Int,
        val sectionLabel: String?,
        val sectionPosition: Int?,
    ) : LiveCarouselTracker() {
        override val eventName: String = "click_follow"
        private val screenName: String = "idn_app-series-live_carousel"
        private val origin: String = "idn_app-series-live_carousel"
        private val destination: String = "idn_app-series-live_carousel"

        fun trackEventName(): String = eventName

        override fun toBundle(): Bundle = bundleOf(
            "content_category" to item.room?.category?.name,
            "content_category_id" to item.room?.category?.slug,
            "content_creator_id" to item.uuid,
            "content_creator_username" to item.username,
            "content_creator_fullname" to item.name,
            "content_creator_role" to "streamer",
            "content_id" to item.room?.roomIdentifier,
            "content_price" to item.room?.let { getRoomPrice(it) },
            "content_price_currency" to item.room?.let { getCurrencyIdentifier(it) },
            "content_publisher" to "idnlive",
            "content_published_date" to item.room?.let { getFormattedPublishDate(it) },
            "content_rating" to "",
            "content_slug" to item.room?.slug,
            "content_subcategory" to "",
            "content_subcategory_id" to "",
            "content_tag" to "",
            "content_title" to item.room?.title,
            "content_type" to "livestream",
            "content_type_var" to item.room?.let { getRoomType(it) },
            "content_updated_date" to "",
            "destination" to destination,
            "device" to "android",
            "origin" to origin,
            "page_type" to "live_carousel",
            "page_type_var" to "",
            "platform" to "app",
            "property" to "idn",
            "position" to (itemPosition + 1).toString(),
            "screen_name" to screenName,
            "section" to "dynamic_section",
            "section_name" to sectionLabel,
            "section_position" to sectionPosition?.plus(1)?.toString(),
        )
    }

    /**
     * Tap on the see-more tile. It carries no streamer, so the creator, room and position fields
     * are sent blank. The destination and item name come from the tile's own URL and label.
     */
    data class ClickExplore(
        val sectionLabel: String?,
        val item: LiveCarouselDataView.SeeMore,
    ) : LiveCarouselTracker() {
        override val eventName: String = "click_explore"
        private val screenName: String = "idn_app-series-live_carousel"
        private val origin: String = "idn_app-series-live_carousel"
        private val contentType: String = "live-carousel"

        fun trackEventName(): String = eventName

        /**
         * Sends two duration keys that the streamer events lack, and leaves out section position.
         * The currency is always the gold identifier, even though the price is blank.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to "",
            "content_category_id" to "",
            "content_creator_id" to "",
            "content_creator_username" to "",
            "content_creator_fullname" to "",
            "content_creator_role" to "",
            "content_id" to "",
            "content_price" to "",
            "content_price_currency" to IDNCurrency.GOLD.identifier,
            "content_publisher" to "idnlive",
            "content_published_date" to "",
            "content_slug" to "",
            "content_tag" to "",
            "content_title" to "",
            "content_type" to contentType,
            "content_type_var" to "",
            "destination" to item.url,
            "device" to "android",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to item.label,
            "origin" to origin,
            "page_type" to "live_carousel",
            "page_type_var" to "",
            "platform" to "app",
            "property" to "idn",
            "position" to "",
            "screen_name" to screenName,
            "section" to "dynamic_section",
            "section_name" to sectionLabel,
        )
    }

    companion object {
        /**
         * Returns `Any?` because the two branches give different types: the free branch gives the
         * string "0", while a paid room gives the price amount as it is. The inner `return` leaves
         * the function with that amount. A room where `hasPlus()` is true but `plus`, its price or
         * its amount is null gives null.
         */
        internal fun getRoomPrice(room: LiveCarouselDataView.Streamer.Room): Any? {
            return if (room.hasPlus()) {
                return room.plus?.price?.amount
            } else {
                "0"
            }
        }

        /**
         * A paid room reports its own price currency, which is null if any link in that chain is
         * null. A free room reports gold, which matches the "0" price from `getRoomPrice`.
         */
        internal fun getCurrencyIdentifier(room: LiveCarouselDataView.Streamer.Room): String? {
            return if (room.hasPlus()) {
                room.plus?.price?.currency?.identifier
            } else {
                IDNCurrency.GOLD.identifier
            }
        }

        /**
         * Uses the same `hasPlus()` test as the price and currency helpers, so these three fields
         * always agree on paid versus free for one room.
         */
        internal fun getRoomType(room: LiveCarouselDataView.Streamer.Room): String =
            if (room.hasPlus()) "paid_live" else "free_live"

        /**
         * Formats the go-live time as year-month-day and 24-hour time with seconds. A null
         * `liveAt` gives null.
         */
        internal fun getFormattedPublishDate(room: LiveCarouselDataView.Streamer.Room): String? {
            return room.liveAt?.formatDate("yyyy-MM-dd HH:mm:ss")
        }
    }
}
