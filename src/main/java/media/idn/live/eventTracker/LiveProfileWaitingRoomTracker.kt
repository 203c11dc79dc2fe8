/*
 * Describes the analytics event sent when a scheduled room is opened from a streamer's public
 * profile. The event is built from the room and its list position, and toBundle turns them into
 * string parameters.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.live.presentation.profile.LiveProfileDataView

/**
 * Sealed, so every event of this kind is declared here; ClickScheduleLive is the only one.
 */
sealed class LiveProfileWaitingRoomTracker : ITrackerEvent {

    /** A viewer opens a streamer's scheduled room from the profile; position is sent one-based. */
    class ClickScheduleLive(
        val room: LiveProfileDataView.ScheduledLiveRoom,
        val position: Int,
    ) : LiveProfileWaitingRoomTracker() {
        override val eventName: String = "click_schedule_live"
        /**
         * Built from the streamer's uuid once per event and sent twice, as both origin and
         * screen_name.
         */
        private val screenName = "idn_app-profile-public-streamer-${room.streamer.uuid}"

        /**
         * destination joins the category name and the room identifier, so category Music with room
         * r1 gives idn_app-live_streaming-waiting_room-Music-r1. A position of 0 is sent as "1".
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to "streamer",
            "content_creator_username" to room.streamer.username,
            "content_id" to room.roomIdentifier,
            "content_published_date" to room.scheduledAt.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_publisher" to "idnlive",
            "content_slug" to room.slug,
            "content_title" to room.title,
            "content_type" to "livestream",
            "destination" to "idn_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}",
            "origin" to screenName,
            "page_type" to "creator-profile",
            "position" to (position + 1).toString(),
            "screen_name" to screenName,
        )
    }
}
