package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView

// Analytics events of the live room audience screen; each event builds its own parameter bundle.
sealed class LiveRoomAudienceTracker(
    val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {

    internal class SendChat(
        dataView: LiveRoomAudienceDataView.Room,
        isBubbleChat: Boolean,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {
        private val eventName: String = "send_chat"
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Origin and destination are both this room's screen name, because sending a chat does not
         * leave the room.
         */
        private val origin: String = screenName
        private val destination: String = origin
        /**
         * Only this label separates bubble chats from plain chats; the rest of the bundle is
         * identical.
         */
        private val sectionName: String = if (isBubbleChat) "Bubble Chat" else "Chat"

        override fun toBundle(): Bundle {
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
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to sectionName
            )
        }

        override fun getEventName(): String {
            return eventName
        }
    }

    /**
     * The follow counts are not available here, so follower and following are sent empty. The
     * mini-profile variant fills them in.
     */
    internal class FollowUser(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val eventName: String = "follow_user"

        override fun toBundle(): Bundle {
            return bundleOf(
                "follower" to "",
                "following" to "",
                "fullname" to room.streamer.name,
                "join_date" to "",
                "role" to "streamer",
                "username" to room.streamer.username,
                "uuid" to room.streamer.uuid,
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
                "content_slug" to room.slug,
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }

        override fun getEventName(): String {
            return eventName
        }
    }

    /**
     * This shares the "follow_user" event name with FollowUser. Only the filled follow counts and
     * the "Mini Profile" section name tell the two apart.
     */
    internal class FollowUserMiniProfile(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
        private val followData: FollowCountBottomSheetDataView
    ) : LiveRoomAudienceTracker(dataView) {
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val eventName: String = "follow_user"

        override fun toBundle(): Bundle {
            return bundleOf(
                "follower" to followData.followers,
                "following" to followData.followings,
                "fullname" to room.streamer.name,
                "join_date" to "",
                "role" to "streamer",
                "username" to room.streamer.username,
                "uuid" to room.streamer.uuid,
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
                "content_slug" to room.slug,
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Mini Profile",
            )
        }

        override fun getEventName(): String {
            return eventName
        }
    }

    /**
     * The profile fields describe the muted user rather than the streamer. Only their full name
     * and uuid are sent, and item_name carries the muted message.
     */
    internal class MuteUserSuccessful(
        dataView: LiveRoomAudienceDataView.Room,
        private val mutedData: LiveMuteUserDataView,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val eventName: String = "mute_user_successful"

        override fun toBundle(): Bundle {
            return bundleOf(
                "follower" to "",
                "following" to "",
                "fullname" to mutedData.userFullName,
                "join_date" to "",
                "role" to "",
                "username" to "",
                "uuid" to mutedData.uuid,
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
                "content_rating" to "", // always empty
                "content_slug" to room.slug,
                "content_subcategory" to "", // always empty
                "content_subcategory_id" to "", // always empty
                "content_tag" to "", // always empty
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "", // always empty
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to mutedData.message,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }

        override fun getEventName(): String {
            return eventName
        }
    }

    /**
     * These properties are initialised in the base class when the event is constructed, so they
     * are fixed at that moment and toBundle never recomputes them. A replay room reports its
     * scheduled start as the published date; a real-time room reports its last modified time.
     */
    val publishedDate: String = if (room.isReplayOn) {
        room.scheduledStartTime.formatIsoDateTimeToIsoWithoutMillis()
    } else {
        room.modifiedTime.formatIsoDateTimeToIsoWithoutMillis()
    }

    /**
     * A replay room measures from the scheduled start, a real-time room from the actual start. The
     * result may be null, and bundleOf stores a null entry under the key rather than dropping it.
     */
    val durationSinceContentStart: Long? = if (room.isReplayOn) {
        timeSinceContentStart(room.scheduledStartTime.formatIsoDateTimeToIsoWithoutMillis(),
            timeStamp.formatIsoDateTimeToIsoWithoutMillis())
    } else {
        timeSinceContentStart(room.startedTime.formatIsoDateTimeToIsoWithoutMillis(),
            timeStamp.formatIsoDateTimeToIsoWithoutMillis())
    }

    /**
     * The argument order differs from timeSinceContentStart: the event timestamp comes first and
     * the scheduled start second. Keep this order when editing either call.
     */
    val durationSinceEventStart: Long? = getDurationSinceEventStart(
        timeStamp.formatIsoDateTimeToIsoWithoutMillis(),
        room.scheduledStartTime.formatIsoDateTimeToIsoWithoutMillis())

    /**
     * Every event in this hierarchy is routed only to the AppsFlyer platform values.
     */
    override val platformList: List<String>
        get() = IDNEVentPlatform.AppsFlyer.platformValue()

    val contentTypeVar: String = if (room.isReplayOn) "livestream-on-demand" else "livestream-real-time"

    /**
     * The price is sent as text: a gift room with goldPrice 50 sends "50" with currency "Gold",
     * and any other room sends "0" with "Free".
     */
    val contentPrice: String = if (room.isGift) room.goldPrice.toString() else "0"

    val contentPriceCurrency: String = if (room.isGift) "Gold" else "Free"

    companion object {
        @JvmStatic
        fun getPageTypeVar(mode: LiveRoomMode): String {
            // The plain live room mode reports just "audience"; every other mode appends its own
            // screen name after "audience-".
            return if (mode == LiveRoomMode.LiveRoom) {
                "audience"
            } else {
                "audience-${mode.getScreenName()}"
            }
        }
    }
}
