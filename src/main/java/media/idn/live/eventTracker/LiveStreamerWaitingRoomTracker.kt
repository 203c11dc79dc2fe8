/*
 * Turns streamer waiting-room actions into analytics events: each subclass of the sealed tracker
 * wraps one Room, fixes an event name, and builds a flat Bundle of string parameters in toBundle.
 * The base class holds the room and formats its scheduled time once at construction, so every
 * subclass reports the same published date without reformatting it. Most parameters are copied
 * straight from the room's category, streamer, title and slug fields. The screen, origin and
 * destination strings are built from the category name and room identifier. Keys with no value for
 * an event are still sent as empty strings, so the keys a subclass sends never depend on the
 * room's data.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomDataView.Room

/**
 * Because the class is sealed, a when over a tracker can list these subclasses exhaustively
 * without an else branch. The room passed here is the only input all subclasses share; any extra
 * per-event values arrive as subclass constructor parameters.
 */
sealed class LiveStreamerWaitingRoomTracker(
    val room: Room
) : ITrackerEvent {

    /**
     * Computed once, when the event object is built, from room.scheduledAt with a year-month-day
     * hour:minute:second pattern, and every subclass sends this same string as
     * content_published_date. It is initialised in the base class, so it is ready before any
     * subclass property or toBundle call reads it.
     */
    val publishedDate = room.scheduledAt.formatDate("yyyy-MM-dd HH:mm:ss")

    /**
     * Unlike most events here, this one reports room.slug as content_id, sends no content_slug
     * key, and includes an empty section key.
     */
    class ViewScheduleRoom(
        room: Room
    ) : LiveStreamerWaitingRoomTracker(room) {

        // Overrides the name required by ITrackerEvent. Every subclass sets a different value, so
        // the name alone identifies which waiting-room action a bundle belongs to.
        override val eventName: String = "streamer_view_schedule_room"
        // Example: category name Music and room identifier abc123 give
        // demo_app-live_streaming-waiting_room-Music-abc123. The same pattern is reused by every
        // subclass, and for origin and destination where those are set.
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        // Each call builds a fresh Bundle. bundleOf stores every String value under its key, so
        // the empty strings here appear as present keys with empty values rather than being left
        // out.
        override fun toBundle(): Bundle =
                bundleOf(
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_role" to "streamer",
                    "content_creator_username" to room.streamer.username,
                    "content_id" to room.slug,
                    "content_price" to "",
                    "content_publisher" to "demolive",
                    "content_published_date" to publishedDate,
                    "content_tag" to "",
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "content_type_var" to "",
                    "destination" to "",
                    "duration_since_content_start" to "",
                    "duration_since_event_start" to "",
                    "item_name" to "",
                    "origin" to "",
                    "page_type" to "live_room",
                    "page_type_var" to "waitingroom",
                    "position" to "",
                    "screen_name" to screenName,
                    "section" to "",
                    "section_name" to ""
                )
    }

    /**
     * Uses the room identifier as content_id and the slug as content_slug, and reports the fixed
     * destination demo_app-profile with the waiting-room screen string as origin.
     */
    class ClickExit(
        room: Room
    ) : LiveStreamerWaitingRoomTracker(room) {

        /**
         * Unlike the other event names, this one carries no streamer or waiting-room wording, so
         * it is the bundle's page_type and page_type_var that place it in the waiting room.
         */
        override val eventName: String = "click_exit"
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"
        /**
         * Built from the same parts as screenName, so origin and screen_name always hold the same
         * string for this event.
         */
        private val origin =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        /**
         * page_type_var here is streaming-waitingroom, which is neither the waitingroom nor the
         * streamer-waitingroom value that the other events send. This bundle also has no section
         * key.
         */
        override fun toBundle(): Bundle =
                bundleOf(
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_role" to "streamer",
                    "content_creator_username" to room.streamer.username,
                    "content_id" to room.roomIdentifier,
                    "content_slug" to room.slug,
                    "content_price" to "",
                    "content_published_date" to publishedDate,
                    "content_publisher" to "demolive",
                    "content_tag" to "",
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "content_type_var" to "",
                    "destination" to "demo_app-profile",
                    "duration_since_content_start" to "",
                    "duration_since_event_start" to "",
                    "item_name" to "",
                    "origin" to origin,
                    "page_type" to "live_room",
                    "page_type_var" to "streaming-waitingroom",
                    "position" to "",
                    "screen_name" to screenName,
                    "section_name" to ""
                )
    }

    /**
     * Both channel and link are passed through unchanged, with channel sent as item_name and link
     * as destination, so an empty channel or link produces empty values.
     */
    class ShareContent(
        room: Room,
        private val channel: String,
        private val link: String
    ) : LiveStreamerWaitingRoomTracker(room) {

        override val eventName: String = "share_content"
        private val origin =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        /**
         * Apart from the event name, these parameters differ from ClickShare's only in destination
         * and item_name.
         */
        override fun toBundle(): Bundle =
                bundleOf(
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_role" to "streamer",
                    "content_creator_username" to room.streamer.username,
                    "content_id" to room.roomIdentifier,
                    "content_price" to "",
                    "content_publisher" to "demolive",
                    "content_published_date" to publishedDate,
                    "content_slug" to room.slug,
                    "content_tag" to "",
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "content_type_var" to "",
                    "destination" to link,
                    "duration_since_content_start" to "",
                    "duration_since_event_start" to "",
                    "item_name" to channel,
                    "origin" to origin,
                    "page_type" to "live_room",
                    "page_type_var" to "streamer-waitingroom",
                    "position" to "",
                    "screen_name" to screenName,
                    "section_name" to ""
                )
    }

    /**
     * Takes no channel or link, so item_name stays empty.
     */
    class ClickShare(
        room: Room
    ) : LiveStreamerWaitingRoomTracker(room) {

        override val eventName: String = "click_share"
        /**
         * destination, origin and screenName all hold the same string here, each built from the
         * category name and room identifier.
         */
        private val destination =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"
        private val origin =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        override fun toBundle(): Bundle =
                bundleOf(
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_role" to "streamer",
                    "content_creator_username" to room.streamer.username,
                    "content_id" to room.roomIdentifier,
                    "content_price" to "",
                    "content_publisher" to "demolive",
                    "content_published_date" to publishedDate,
                    "content_slug" to room.slug,
                    "content_tag" to "",
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "content_type_var" to "",
                    "destination" to destination,
                    "duration_since_content_start" to "",
                    "duration_since_event_start" to "",
                    "item_name" to "",
                    "origin" to origin,
                    "page_type" to "live_room",
                    "page_type_var" to "streamer-waitingroom",
                    "position" to "",
                    "screen_name" to screenName,
                    "section_name" to ""
                )
    }

    /**
     * The caller supplies itemName, which is sent as item_name without change.
     */
    class SuccessRefreshStreamkey(
        room: Room,
        private val itemName: String
    ) : LiveStreamerWaitingRoomTracker(room) {

        override val eventName: String = "success_refresh_streamkey"
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        /**
         * section_name is the fixed text Aplikasi live streaming rather than the empty string sent
         * by the other events. content_id is the room identifier and content_slug is the slug, the
         * layout shared by every event except ViewScheduleRoom and ClickStartLive.
         */
        override fun toBundle(): Bundle =
                bundleOf(
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_role" to "streamer",
                    "content_creator_username" to room.streamer.username,
                    "content_id" to room.roomIdentifier,
                    "content_price" to "",
                    "content_publisher" to "demolive",
                    "content_published_date" to publishedDate,
                    "content_slug" to room.slug,
                    "content_tag" to "",
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "content_type_var" to "",
                    "destination" to "",
                    "duration_since_content_start" to "",
                    "duration_since_event_start" to "",
                    "item_name" to itemName,
                    "origin" to "",
                    "page_type" to "live_room",
                    "page_type_var" to "streamer-waitingroom",
                    "position" to "",
                    "screen_name" to screenName,
                    "section_name" to "Aplikasi live streaming"
                )
    }

    /**
     * The flag passed in here picks the content_type_var value. Like ViewScheduleRoom, this event
     * reports room.slug as content_id and has a section key but no content_slug.
     */
    class ClickStartLive(
        room: Room,
        private val useLiveStreamApp: Boolean
    ) : LiveStreamerWaitingRoomTracker(room) {

        override val eventName: String = "click_start_live"
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"
        private val origin =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        override fun toBundle(): Bundle {
            // true gives obs and false gives non-obs. This is the only event whose
            // content_type_var is not empty.
            val streamType = if (useLiveStreamApp) "obs" else "non-obs"
            // The waiting-room screen string is the origin here, while destination stays empty.
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.slug,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "demolive",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to streamType,
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "waitingroom",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to ""
            )
        }
    }

    /**
     * Its bundle has the same keys and values as ConnectionSuccess, so only eventName tells the
     * two outcomes apart.
     */
    class ConnectionFailed(
        room: Room
    ) : LiveStreamerWaitingRoomTracker(room) {

        override val eventName: String = "connection_failed"
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        /**
         * Takes no event-specific values: every field comes from the room, from publishedDate or
         * from a constant.
         */
        override fun toBundle(): Bundle =
                bundleOf(
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_role" to "streamer",
                    "content_creator_username" to room.streamer.username,
                    "content_id" to room.roomIdentifier,
                    "content_price" to "",
                    "content_publisher" to "demolive",
                    "content_published_date" to publishedDate,
                    "content_slug" to room.slug,
                    "content_tag" to "",
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "content_type_var" to "",
                    "destination" to "",
                    "duration_since_content_start" to "",
                    "duration_since_event_start" to "",
                    "item_name" to "",
                    "origin" to "",
                    "page_type" to "live_room",
                    "page_type_var" to "streamer-waitingroom",
                    "position" to "",
                    "screen_name" to screenName,
                    "section_name" to ""
                )
    }

    /**
     * The success counterpart of ConnectionFailed, built from the room alone. Its origin and
     * destination are sent empty.
     */
    class ConnectionSuccess(
        room: Room
    ) : LiveStreamerWaitingRoomTracker(room) {

        override val eventName: String = "connection_success"
        private val screenName =
                "demo_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        /**
         * Any change to these keys or values should be mirrored in ConnectionFailed, or the two
         * outcomes will stop lining up parameter for parameter.
         */
        override fun toBundle(): Bundle =
                bundleOf(
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_role" to "streamer",
                    "content_creator_username" to room.streamer.username,
                    "content_id" to room.roomIdentifier,
                    "content_price" to "",
                    "content_publisher" to "demolive",
                    "content_published_date" to publishedDate,
                    "content_slug" to room.slug,
                    "content_tag" to "",
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "content_type_var" to "",
                    "destination" to "",
                    "duration_since_content_start" to "",
                    "duration_since_event_start" to "",
                    "item_name" to "",
                    "origin" to "",
                    "page_type" to "live_room",
                    "page_type_var" to "streamer-waitingroom",
                    "position" to "",
                    "screen_name" to screenName,
                    "section_name" to ""
                )
    }
}
