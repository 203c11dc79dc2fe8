/*
 * Turns livestream and AppSync failures into log events. Each nested class extends
 * BaseIDNLogEvent, formats a title from its error text and builds a flat string map of room,
 * streamer and context extras, with null values dropped before return. Private extension
 * properties turn a room's paid status into "paid" or "free" and a room mode into its lowercase
 * name, so every event spells these fields the same way.
 */
package media.idn.live.util.log

import media.idn.core.util.sentry.BaseIDNLogEvent
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.room.streamer.LiveRoomStreamerDataView

object LiveLogger {
    /** The base event's extras hold no nulls: an absent value is left out. */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, String?>.nonNullValues(): Map<String, Any> = filterValues { it != null } as Map<String, Any>

    class Values {

    }

    class Params {

    }

    class Events {

    }

    /**
     * Paid when hasPlus() returns true, otherwise free.
     */
    private val LiveRoomAudienceDataView.Room.roomType: String
        get() = if (hasPlus()) "paid" else "free"

    /**
     * A mode whose name is LANDSCAPE yields "landscape".
     */
    private val LiveRoomMode.orientationName: String
        get() = name.lowercase()

    private val LoggerAppsyncRoom.roomType: String
        get() = if (isPlusRoom) "paid" else "free"

    /**
     * Player failure in an audience room. The detail text only goes into the title, while the
     * extras carry the playback URL plus the room and streamer fields.
     */
    class VideoPlayerError(
        private val room: LiveRoomAudienceDataView.Room,
        private val roomMode: LiveRoomMode,
        private val playbackUrl: String,
        private val detailError: String
    ) : BaseIDNLogEvent(null) {
        override fun getTitleMessage(): String = "[Error] Livestream - Player -  $detailError"

        override fun getExtras(): Map<String, Any> = mapOf<String, String?>(
                "orientation" to roomMode.orientationName,
                "playback_url" to playbackUrl,
                "room_type" to room.roomType,
                "slug" to room.slug,
                "title" to room.title,
                "streamer_name" to room.streamer.name,
                "streamer_uuid" to room.streamer.uuid,
                "streamer_username" to room.streamer.username
            ).nonNullValues()
    }

    /**
     * Audience chat failure; the chat user id is reported under username_irc alongside the room
     * and streamer fields.
     */
    class ChatDisconnect(
        private val room: LiveRoomAudienceDataView.Room,
        private val roomMode: LiveRoomMode,
        private val userChatId: String,
        private val errorMessage: String? = null
    ) : BaseIDNLogEvent(null) {
        override fun getTitleMessage(): String = "[Error] Livestream - Chat -  $errorMessage"

        override fun getExtras(): Map<String, Any> = mapOf<String, String?>(
                "orientation" to roomMode.orientationName,
                "room_type" to room.roomType,
                "slug" to room.slug,
                "title" to room.title,
                "streamer_name" to room.streamer.name,
                "streamer_uuid" to room.streamer.uuid,
                "streamer_username" to room.streamer.username,
                "username_irc" to userChatId
            ).nonNullValues()
    }

    /**
     * Streamer-side chat failure built from the streamer's own room view, which has no mode, so
     * orientation is fixed.
     */
    class StreamerChatDisconnect(
        private val room: LiveRoomStreamerDataView,
        private val userChatId: String,
        private val errorMessage: String? = null
    ) : BaseIDNLogEvent(null) {
        override fun getTitleMessage(): String = "[Error] Livestream - Chat -  $errorMessage"

        /**
         * Computed once at construction: paid when the room has a non-null plus value.
         */
        private val roomType = if (room.plus != null) "paid" else "free"

        override fun getExtras(): Map<String, Any> = mapOf<String, String?>(
                "orientation" to "PORTRAIT".lowercase(),
                "room_type" to roomType,
                "slug" to room.slug,
                "title" to room.title,
                "streamer_name" to room.streamer.name,
                "streamer_uuid" to room.streamer.uuid,
                "streamer_username" to room.streamer.username,
                "username_irc" to userChatId
            ).nonNullValues()
    }

    /**
     * Gift send failure; the extras add the gift's slug and image address ahead of the usual room
     * fields.
     */
    class GiftError(
        private val gift: VirtualGift,
        private val room: LiveRoomAudienceDataView.Room,
        private val roomMode: LiveRoomMode,
        private val errorMessage: String? = null
    ) : BaseIDNLogEvent(null) {

        /**
         * The gift's image address as the gift carries it (a full URL; no CDN base is joined).
         * Lazy, so it is built on the first extras read and then reused.
         */
        private val giftUrl by lazy { "${gift.image}" }

        /**
         * Example: a null errorMessage gives the title "[Error] Livestream - Gift -  null".
         */
        override fun getTitleMessage(): String = "[Error] Livestream - Gift -  $errorMessage"

        override fun getExtras(): Map<String, Any> = mapOf<String, String?>(
                "gift_slug" to gift.slug,
                "gift_url" to giftUrl,
                "orientation" to roomMode.orientationName,
                "room_type" to room.roomType,
                "slug" to room.slug,
                "title" to room.title,
                "streamer_name" to room.streamer.name,
                "streamer_uuid" to room.streamer.uuid,
                "streamer_username" to room.streamer.username
            ).nonNullValues()
    }

    /**
     * Room snapshot for the AppSync events; every field is non-null, so none of its values are
     * dropped from the extras.
     */
    data class LoggerAppsyncRoom(
        val isPlusRoom: Boolean,
        val slug: String,
        val title: String,
        val streamer: Streamer
    ) {

        data class Streamer(
            val name: String,
            val uuid: String,
            val username: String
        )
    }

    /**
     * AppSync failure for a room; eventName and errorMessage appear only in the title, and no
     * orientation is reported.
     */
    class AppsyncError(
        private val eventName: String,
        private val room: LoggerAppsyncRoom,
        private val errorMessage: String? = null
    ) : BaseIDNLogEvent() {

        /**
         * Read once when the event is built; LoggerAppsyncRoom is immutable, so this matches
         * reading it later.
         */
        private val roomType = room.roomType

        /**
         * With errorMessage null the title reads "[Error] Appsync -  <eventName> - null".
         */
        override fun getTitleMessage(): String = "[Error] Appsync -  $eventName - $errorMessage"

        override fun getExtras(): Map<String, Any> = mapOf<String, String?>(
                "room_type" to roomType,
                "slug" to room.slug,
                "title" to room.title,
                "streamer_name" to room.streamer.name,
                "streamer_uuid" to room.streamer.uuid,
                "streamer_username" to room.streamer.username,
            ).nonNullValues()
    }

    /**
     * AppSync transaction failure: the extras carry the order id and room fields but no room_type.
     */
    class TransactionAppsyncError(
        private val eventName: String,
        private val room: LoggerAppsyncRoom,
        private val orderId: String,
        private val errorMessage: String? = null
    ) : BaseIDNLogEvent() {

        override fun getTitleMessage(): String = "[Error] Appsync -  $eventName - $errorMessage"

        override fun getExtras(): Map<String, Any> = mapOf<String, String?>(
                "slug" to room.slug,
                "title" to room.title,
                "streamer_name" to room.streamer.name,
                "streamer_uuid" to room.streamer.uuid,
                "streamer_username" to room.streamer.username,
                "order_id" to orderId,
            ).nonNullValues()
    }
}
