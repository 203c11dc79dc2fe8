package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

// Tracker events sent from the audience side of a live room.
sealed class LiveRoomAudienceTracker(
    val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {
    /**
     * These six values are fixed at null and no subclass sets them, so every event that includes
     * them sends its key with a null value.
     */
    val durationSinceContentStart: Long? = null
    val durationSinceEventStart: Long? = null
    val publishedDate: String? = null
    val contentPrice: String? = null
    val contentPriceCurrency: String? = null
    val contentTypeVar: String? = null

    /**
     * The incoming position is 0-based and is sent 1-based as a string, so index 0 is sent as "1".
     * If the room hides its position, an empty string is sent instead.
     */
    class WatchLive(
        dataView: LiveRoomAudienceDataView.Room,
        position: Int,
    ) : LiveRoomAudienceTracker(dataView) {

        // 1-based position, left empty when the room hides it
        private val position: String =
            if (dataView.isPositionHidden()) "" else (position + 1).toString()

        override val eventName: String = "watch_live"

        /**
         * These keys are left out of getParams and are only ever supplied here, always as empty
         * strings.
         */
        override fun getEmptyParams(): Bundle {
            return bundleOf(
                "content_updated_date" to "",
                "content_tag" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
            )
        }

        /**
         * duration_since_event_start is sent as the literal 0 here, while the other events send
         * durationSinceEventStart.
         */
        override fun getParams(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to 0,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "position" to position,
                "screen_name" to "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}",
                "section" to "",
                "section_name" to "",
            )
        }
    }

    /**
     * This event has no content_price or content_price_currency keys. Its page_type_var is fixed
     * to "audience-portrait" whatever mode the room is in.
     */
    class ViewTopUp(
        dataView: LiveRoomAudienceDataView.Room,
    ) : LiveRoomAudienceTracker(dataView) {

        /**
         * For category name "Music" and room identifier "abc", this gives
         * "idn_app-live_streaming-live_room-Music-abc". The format matches the screen_name built
         * inline in WatchLive, so keep the two in step.
         */
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName: String = "view_topup"

        override fun getParams(): Bundle {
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
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "Top up Gold",
            )
        }
    }

    /**
     * The item_name and gold_* keys come from the suggestion shown to the audience. page_type_var
     * is the only key that depends on mode.
     */
    class ViewTopUpRecommendation(
        dataView: LiveRoomAudienceDataView.Room,
        val suggestionData: LiveSuggestionDataView.TopUp,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName: String = "view_recommendation"

        /**
         * gold_package_sku joins the gold amount and the final price. A goldAmount of 100 and a
         * finalAmount of 15000 give "idn_app-android-100Gold-15000". gold_payment_type is always
         * "google" for this event.
         */
        override fun getParams(): Bundle {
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
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to suggestionData.message,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to LiveRoomAudienceTracker.getPageTypeVar(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Suggestion Top Up - In App Purchase",
                "gold_discount" to suggestionData.gold.discountRate,
                "gold_final_price" to suggestionData.gold.finalAmount,
                "gold_package" to suggestionData.gold.goldAmount,
                "gold_package_sku" to "idn_app-android-${suggestionData.gold.goldAmount}Gold-${suggestionData.gold.finalAmount}",
                "gold_payment_type" to "google",
                "gold_point" to suggestionData.gold.goldPoint,
                "gold_start_price" to suggestionData.gold.price,
            )
        }
    }

    /**
     * This event sends the widest key set of the four, including content_rating,
     * content_subcategory and content_updated_date as empty strings.
     */
    class ViewUnmuteLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName: String
            get() = "view_unmute_live"

        /**
         * page_type_var here comes from getScreenName(mode), while ViewTopUpRecommendation uses
         * getPageTypeVar(mode) for the same key.
         */
        override fun getParams(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_username" to room.streamer.username,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "idnlive",
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_slug" to room.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }
    }
}
