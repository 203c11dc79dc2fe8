package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

// Click-event trackers of the live room audience: creator profile, exit, explore, follow and
// mini-profile follow. Each one builds the analytics bundle for its event.
sealed class LiveRoomAudienceTracker(
    val dataView: LiveRoomAudienceDataView.Room,
    val durationSinceContentStart: Long? = null,
    val durationSinceEventStart: Long? = null,
    val publishedDate: String? = null,
    val contentPrice: String? = null,
    val contentPriceCurrency: String? = null,
    val contentTypeVar: String? = null,
) : ITrackerEvent {

    class ClickExplore(
        dataView: LiveRoomAudienceDataView.Room,
        val label: String,
        val url: String,
        val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {
        /**
         * Screen name and origin are the same string: "idn_app-live_streaming-live_room-<category
         * name>-<room identifier>".
         */
        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun getEventName(): String = "click_explore"

        override fun buildParams(): Bundle {
            // position is shifted by one, so the first item (0) is sent as "1". These trackers
            // pass only dataView to the base class, so the price, date, type-var and duration
            // fields stay null and bundleOf stores null under those keys.
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to url,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to label,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }
    }

    /**
     * Sends "click_follow" with page_type "liveroom-detail". Here content_id carries the room
     * slug, not the room identifier. screen_name, section and origin all hold the same live_room
     * string.
     */
    class ClickFollow(dataView: LiveRoomAudienceDataView.Room, val mode: LiveRoomMode) : LiveRoomAudienceTracker(dataView) {
        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val section = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun getEventName(): String = "click_follow"

        override fun buildParams(): Bundle {
            return bundleOf(
                "date_of_birth" to "",
                "follower"to "",
                "following" to "",
                "gender" to "",
                "join_date" to "",
                "location" to "",
                "uuid" to dataView.streamer.uuid,
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_username" to dataView.streamer.username,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_role" to "streamer",
                "content_id" to dataView.slug,
                "content_publisher" to "idnlive",
                "content_published_date" to publishedDate,
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "origin" to origin,
                "page_type" to "liveroom-detail",
                "page_type_var" to getPageTypeVar(mode),
                "screen_name" to screenName,
                "section" to section
            )
        }
    }

    /**
     * As a data class, two instances are equal when their room data is equal. The duration fields
     * are sent as empty strings rather than numbers, and the content_* keys are not part of this
     * event.
     */
    data class ClickCreatorProfile(val data: LiveRoomAudienceDataView.Room) : LiveRoomAudienceTracker(data) {
        private val screenName  = "idn_app-live_streaming-live_room-${data.category.name}-${data.roomIdentifier}"
        private val origin  = "idn_app-live_streaming-live_room-${data.category.name}-${data.roomIdentifier}"
        private val section = "idn_app-live_streaming-live_room-${data.category.name}-${data.roomIdentifier}"

        override fun getEventName(): String = "click_creator_profile"

        override fun buildParams(): Bundle {
            return bundleOf(
                "date_of_birth" to "",
                "follower" to "",
                "following" to "",
                "gender" to "",
                "join_date" to "",
                "last_login" to "",
                "location" to "",
                "pseudo_id" to "",
                "role" to "",
                "session_id" to "",
                "topic_preference" to "",
                "uuid" to data.streamer.uuid,
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to section
            )
        }
    }

}
