package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.gift.GiftsDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.room.audience.container.LiveAudienceContainerDataView

/**
 * Every subclass passes its room here, so the three derived values below are computed from that
 * room before the subclass's own properties are set.
 */
sealed class LiveRoomAudienceTracker(
    val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {
    /**
     * These values are read once, when the event is constructed. toBundle reuses them, so the
     * durations reflect construction time, not the time the bundle is built.
     */
    val publishedDate = room.createdAt.toDateHourFormat(TIME_FORMAT)
    val durationSinceContentStart = room.startDate.timeElapsed
    val durationSinceEventStart = room.startDate.timeElapsedEvent

    /**
     * Records a swipe from currentRoom to destinationRoom. position is zero-based and is reported
     * one-based as a string, so index 0 is sent as "1".
     */
    data class SwipeLive(
        val position: Int,
        private val currentRoom: LiveRoomAudienceDataView.Room,
        private val destinationRoom: LiveAudienceContainerDataView.Room,
    ) : LiveRoomAudienceTracker(currentRoom) {
        private val trackingName = "swipe_live"
        /**
         * Built from the category name and room identifier. For example, category "music" and room
         * "abc" give "idn_app-live_streaming-live_room-music-abc".
         */
        private val screenName = "idn_app-live_streaming-live_room-" + currentRoom.category.name + "-" + currentRoom.roomIdentifier
        /**
         * The swipe starts in the current room, so origin is the same string as screenName.
         */
        private val origin = screenName
        /**
         * destinationRoom.category is nullable. When it is null, string concatenation inserts the
         * text "null", producing "...live_room-null-<id>".
         */
        private val destination = "idn_app-live_streaming-live_room-" + destinationRoom.category?.name + "-" + destinationRoom.roomIdentifier

        override fun getTrackingName(): String {
            return trackingName
        }

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_username" to room.streamer.username,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "destination" to destination,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to ""
            )
        }
    }

    /**
     * Fired when a gold top-up is cancelled. Gold fields come from the payment transaction, and
     * gold_point is the transaction's POINTS exchange.
     */
    class TopUpCancel(
        dataView: LiveRoomAudienceDataView.Room,
        private val transaction: PaymentTransaction,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {
        val eventName = "topup_cancel"
        val screenName = "idn_app-live_streaming-live_room-" + dataView.category.name + "-" + dataView.roomIdentifier

        override fun getTrackingName(): String {
            return eventName
        }

        /**
         * position is put as an Int here, one-based, so position 2 is sent as 3.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to "streamer",
            "content_creator_username" to room.streamer.username,
            "content_id" to room.slug,
            "content_published_date" to publishedDate,
            "content_publisher" to "idnlive",
            "content_title" to room.title,
            "content_type" to "livestream",
            "destination" to "",
            "duration_since_content_start" to durationSinceContentStart,
            "duration_since_event_start" to durationSinceEventStart,
            "origin" to "",
            "page_type" to "live_room",
            "position" to position + 1,
            "screen_name" to screenName,
            "section_name" to "",
            "gold_discount" to transaction.discountRate,
            "gold_final_price" to transaction.price,
            "gold_package" to transaction.packageAmount.amount,
            "gold_payment_type" to "google",
            "gold_point" to transaction.findExchange(IDNCurrency.POINTS),
            "gold_start_price" to transaction.startPrice,
        )
    }

    /**
     * Fired after a successful top-up. Core fields go in toBundle and secondary fields in
     * toExtraBundle. All prices are read from gold.pricing.
     */
    class TopUpSuccess(
        dataView: LiveRoomAudienceDataView.Room,
        val gold: GoldPackage,
        val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {
        private val eventName = "topup_success"
        private val screenName = "idn_app-live_streaming-live_room-" + dataView.category.name + "-" + dataView.roomIdentifier

        override fun getTrackingName(): String {
            return eventName
        }

        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to "streamer",
            "content_creator_username" to room.streamer.username,
            "content_id" to room.roomIdentifier,
            "content_published_date" to publishedDate,
            "content_publisher" to "idnlive",
            "content_slug" to room.slug,
            "content_type" to "livestream",
            "duration_since_content_start" to durationSinceContentStart,
            "duration_since_event_start" to durationSinceEventStart,
            "page_type" to "live_room",
            "screen_name" to screenName,
            "gold_final_price" to gold.pricing.finalPrice,
            "gold_package" to gold.pricing.gold,
            "gold_payment_type" to "google"
        )

        /**
         * Holds the remaining parameters, many fixed to empty strings. position is one-based and
         * sent as a string.
         */
        override fun toExtraBundle(): Bundle {
            return bundleOf(
                "content_creator_fullname" to room.streamer.name,
                "content_rating" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_updated_date" to "",
                "destination" to "",
                "error_value" to "",
                "item_name" to "",
                "origin" to "",
                "page_type_var" to "audience-portrait",
                "position" to (position + 1).toString(),
                "section" to "",
                "section_name" to "",
                "gold_discount" to gold.pricing.discountRate,
                "gold_point" to gold.pricing.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to gold.pricing.price,
            )
        }
    }

    /**
     * Fired when the tier/level info in the gift panel is tapped. destination and item_name come
     * from the announcement, and page_type_var depends on mode.
     */
    class TierInfoClicked(
        room: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
        private val announcement: GiftsDataView.Announcement,
        private val position: Int
    ) : LiveRoomAudienceTracker(room) {
        /**
         * This holds the event name returned by getTrackingName, not a URL.
         */
        private val clickUrl = "click_url"
        private val screenName = "idn_app-live_streaming-live_room-" + room.category.name + "-" + room.roomIdentifier

        /**
         * origin and screen_name carry the same value, the current room's screen. section and
         * section_name are fixed to "Level" and "Virtual Gift".
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to announcement.destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to announcement.itemName,
                "origin" to screenName,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "Level",
                "section_name" to "Virtual Gift"
            )
        }

        override fun getTrackingName(): String {
            return clickUrl
        }
    }
}
