package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView.Room
import media.idn.live.presentation.room.audience.LiveRoomMode

/**
 * Base for the live-room audience analytics events. Every subclass shown passes only the room, so
 * the duration and published-date fields stay null and their bundle entries carry null values.
 */
sealed class LiveRoomAudienceTracker(
    val room: Room,
    val durationSinceContentStart: Long? = null,
    val durationSinceEventStart: Long? = null,
    val publishedDate: String? = null,
    val contentPriceCurrency: String? = null,
    val contentTypeVar: String? = null
) : ITrackerEvent {

    companion object

    /**
     * Top gifter click. The tapped button's label is sent as item_name. Both an empty "section"
     * and a "section_name" key are sent.
     */
    class ClickTopGifter(
        dataView: Room,
        private val buttonLabel: String,
    ) : LiveRoomAudienceTracker(dataView) {
        override fun getEventName() = "click_topgifter"
        override fun toBundle(): Bundle {
            // One string serves as destination, origin and screen name, because the click stays in
            // the same room.
            val screenNameOrOrigin =
                "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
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
                "destination" to screenNameOrOrigin,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to buttonLabel,
                "origin" to screenNameOrOrigin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenNameOrOrigin,
                "section" to "",
                "section_name" to "Top Gifter"
            )
        }
    }

    /**
     * This bundle has no content_price or content_tag keys and no section key, unlike the other
     * events in this file. Adding them changes the reported schema for click_topup.
     */
    class ClickTopUp(
        dataView: Room
    ) : LiveRoomAudienceTracker(dataView) {
        override fun getEventName() = "click_topup"
        override fun toBundle(): Bundle {
            // For top-up, destination equals origin because the value is reused for destination,
            // origin and screen_name.
            val origin = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to origin,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to origin,
                "section_name" to "Virtual Gift"
            )
        }
    }

    /**
     * Recommendation click for a suggested gold top-up. It sends the same content fields as the
     * other events, plus gold package details taken from dataGold.gold. page_type_var follows the
     * room mode here instead of the fixed "audience-portrait".
     */
    class ClickTopUpRecommendation(
        dataView: Room,
        private val dataGold: LiveSuggestionDataView.TopUp,
        private val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        override fun getEventName() = "click_recommendation"
        override fun toBundle(): Bundle {
            val destination = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
            val origin = destination
            val priceGoldData = dataGold.gold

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
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to dataGold.message,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to origin,
                "section" to "",
                "section_name" to "Suggestion Top Up - In App Purchase",
                "gold_discount" to priceGoldData.discountRate,
                "gold_final_price" to priceGoldData.finalAmount,
                "gold_package" to priceGoldData.goldAmount,
                "gold_package_sku" to "idn_app-android-${priceGoldData.goldAmount}Gold-${priceGoldData.finalAmount}",
                "gold_payment_type" to "google",
                "gold_point" to priceGoldData.goldPoint,
                "gold_start_price" to priceGoldData.price
            )
        }
    }

    /**
     * Event for a link tapped in the streamer's chat. Unlike the other events, destination is the
     * tapped url and origin is empty.
     */
    class ClickUrlStreamerChat(
        dataView: Room,
        private val mode: LiveRoomMode,
        private val url: String,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {

        companion object

        override fun getEventName() = "click_url"
        override fun toBundle(): Bundle {
            // Only screen_name uses the room path here. Destination is the external url.
            val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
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
                "destination" to url,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "${position + 1}",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Chat"
            )
        }
    }
}
