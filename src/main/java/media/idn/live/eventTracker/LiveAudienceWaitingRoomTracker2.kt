/*
 * Builds analytics events for the audience waiting room of a live stream. Each event pairs a fixed
 * event name with a Bundle of tracking parameters. Every event subclass takes the same room data
 * view, and the sealed base derives a formatted publish date from it once, at construction. Each
 * subclass's toBundle then reads the room, that shared date and its own precomputed screen
 * strings. Most keys come from the room's category, streamer, id, slug and title, and the rest are
 * fixed literals or empty strings. Callers only construct an event and read eventName and
 * toBundle; no call order or mutable state is involved.
 */
package media.idn.live.eventTracker

import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import media.idn.domain.model.IDNCurrency
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomDataView

/**
 * Sealed parent of every waiting-room event. room is exposed to each subclass so its toBundle can
 * read category, streamer and identifiers without keeping the constructor argument. Subclasses may
 * be declared anywhere in this file, including nested inside another subclass, as ClickProgress
 * is.
 */
sealed class LiveAudienceWaitingRoomTracker2(val room: LiveAudienceWaitingRoomDataView.Room) :
    ITrackerEvent {

    /**
     * Computed in the base constructor, before any subclass property initializer runs. publishedAt
     * is read as epoch milliseconds and formatted in the device's default time zone and locale, so
     * a publishedAt of 0 gives "1970-01-01 00:00:00" only where the zone is UTC. A null
     * publishedAt leaves this null, and bundleOf then stores a null value under
     * content_published_date rather than omitting the key.
     */
    val publishedDate = room.publishedAt?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it)) }

    /**
     * Schedule-room view event. Unlike the other content events, it reports a price of "0" in the
     * GOLD currency identifier and a content_type_var of "free_schedule", and its two durations
     * are "0" instead of empty.
     */
    class ViewAudienceScheduleRoom(
        dataView: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        override val eventName: String = "audience_view_schedule_room"
        /**
         * For category name "Music" and roomId "r1" this yields
         * "idn_app-live_streaming-waiting_room-Music-r1". The same pattern is rebuilt separately
         * in most subclasses, so a format change has to be made in each of them.
         */
        val screenName = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"

        private fun valueContentCreatorFullname() = room.streamer.name
        private fun valueContentCreatorId() = room.streamer.id
        private fun valueContentCreatorRole() = "streamer"
        private fun valueContentCreatorUsername() = room.streamer.username
        /**
         * The price is a string, so the bundle holds the text "0" rather than a number.
         */
        private fun valueContentPrice() = "0"
        /**
         * Sends the identifier of IDNCurrency.GOLD, not the enum constant itself, so the bundle
         * holds a plain value.
         */
        private fun valueContentPriceCurrency() = IDNCurrency.GOLD.identifier
        private fun valueContentPublisher() = "idnlive"
        private fun valueContentSlug() = room.slug
        private fun valueContentTitle() = room.title
        private fun valueContentType() = "livestream"
        private fun valueItemName() = ""
        /**
         * The page-type variant here is "waitingroom", while ClickExit, ShareContent and
         * ClickShare send "audience-waitingroom".
         */
        private fun valuePageTypeVar() = "waitingroom"

        /**
         * Each call builds a new Bundle. Values read from room are taken at call time, while
         * publishedDate and screenName were fixed at construction. The key order in this list has
         * no effect on the Bundle.
         */
        override fun toBundle() = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to valueContentCreatorFullname(),
            "content_creator_id" to valueContentCreatorId(),
            "content_creator_role" to valueContentCreatorRole(),
            "content_creator_username" to valueContentCreatorUsername(),
            "content_id" to room.roomId,
            "content_price" to valueContentPrice(),
            "content_price_currency" to valueContentPriceCurrency(),
            "content_published_date" to publishedDate,
            "content_publisher" to valueContentPublisher(),
            "content_slug" to valueContentSlug(),
            "content_tag" to "",
            "content_title" to valueContentTitle(),
            "content_type" to valueContentType(),
            "content_type_var" to "free_schedule",
            "destination" to "",
            "duration_since_content_start" to "0",
            "duration_since_event_start" to "0",
            "item_name" to valueItemName(),
            "origin" to "",
            "page_type" to "live_room",
            "page_type_var" to valuePageTypeVar(),
            "position" to "",
            "screen_name" to screenName,
            "section" to "",
            "section_name" to ""
        )
    }

    /**
     * Exit event that sends the same content keys as the schedule view. It routes every value
     * through its own private function and leaves price, durations and content_type_var empty.
     */
    class ClickExit(
        dataView: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        override val eventName: String = "click_exit"
        val screenName =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"

        /**
         * origin is the same string as screenName, so origin and screen_name carry identical
         * values in the bundle.
         */
        val origin = screenName

        private fun valueContentCategory() = room.category.name
        private fun valueContentCategoryId() = room.category.slug
        private fun valueContentCreatorFullname() = room.streamer.name
        private fun valueContentCreatorId() = room.streamer.id
        private fun valueContentCreatorRole() = "streamer"
        private fun valueContentCreatorUsername() = room.streamer.username
        private fun valueContentId() = room.roomId
        private fun valueContentSlug() = room.slug
        /**
         * Empty here, whereas ViewAudienceScheduleRoom sends "0".
         */
        private fun valueContentPrice() = ""
        /**
         * Reads the shared publishedDate from the base, so it can be null as described there.
         */
        private fun valueContentPublished() = publishedDate
        private fun valueContentPublisher() = "idnlive"
        private fun valueContentTag() = ""
        private fun valueContentTitle() = room.title
        private fun valueContentType() = "livestream"
        private fun valueContentTypeVar() = ""
        private fun valueDestination() = ""
        private fun valueDurationContentStart() = ""
        private fun valueDurationEventStart() = ""
        private fun valueItemName() = ""
        private fun valueOrigin() = origin
        private fun valuePageType() = "live_room"
        private fun valuePageTypeVar() = "audience-waitingroom"
        private fun valuePosition() = ""
        private fun valueScreenName() = screenName
        private fun valueSection() = ""
        private fun valueSectionName() = ""

        override fun toBundle() = bundleOf(
            "content_category" to valueContentCategory(),
            "content_category_id" to valueContentCategoryId(),
            "content_creator_fullname" to valueContentCreatorFullname(),
            "content_creator_id" to valueContentCreatorId(),
            "content_creator_role" to valueContentCreatorRole(),
            "content_creator_username" to valueContentCreatorUsername(),
            "content_id" to valueContentId(),
            "content_slug" to valueContentSlug(),
            "content_price" to valueContentPrice(),
            "content_published_date" to valueContentPublished(),
            "content_publisher" to valueContentPublisher(),
            "content_tag" to valueContentTag(),
            "content_title" to valueContentTitle(),
            "content_type" to valueContentType(),
            "content_type_var" to valueContentTypeVar(),
            "destination" to valueDestination(),
            "duration_since_content_start" to valueDurationContentStart(),
            "duration_since_event_start" to valueDurationEventStart(),
            "item_name" to valueItemName(),
            "origin" to valueOrigin(),
            "page_type" to valuePageType(),
            "page_type_var" to valuePageTypeVar(),
            "position" to valuePosition(),
            "screen_name" to valueScreenName(),
            "section" to valueSection(),
            "section_name" to valueSectionName()
        )
    }

    /**
     * Share event. The share destination and item name come from the caller and go into the bundle
     * unchanged; everything else is derived from the room.
     */
    class ShareContent(
        dataView: LiveAudienceWaitingRoomDataView.Room,
        val destination: String,
        val itemName: String
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        override val eventName: String = "share_content"
        val screenName = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        /**
         * origin aliases screenName, so both keys carry the same waiting-room string.
         */
        val origin = screenName

        private fun valueContentCreatorFullname() = room.streamer.name
        private fun valueContentCreatorId() = room.streamer.id
        private fun valueContentCreatorRole() = "streamer"
        private fun valueContentCreatorUsername() = room.streamer.username
        private fun valueContentPublisher() = "idnlive"
        private fun valueContentSlug() = room.slug
        private fun valueContentTitle() = room.title
        private fun valueContentType() = "livestream"
        private fun valueDurationSinceContentStart() = ""
        private fun valuePageTypeVar() = "audience-waitingroom"
        /**
         * Fixed literal sent under section_name. This event has no section key at all.
         */
        private fun valueSectionName() = "Bagikan"

        /**
         * Unlike ClickExit, this bundle omits the "section" key and sends only section_name.
         */
        override fun toBundle() = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to valueContentCreatorFullname(),
            "content_creator_id" to valueContentCreatorId(),
            "content_creator_role" to valueContentCreatorRole(),
            "content_creator_username" to valueContentCreatorUsername(),
            "content_id" to room.roomId,
            "content_price" to "",
            "content_published_date" to publishedDate,
            "content_publisher" to valueContentPublisher(),
            "content_slug" to valueContentSlug(),
            "content_tag" to "",
            "content_title" to valueContentTitle(),
            "content_type" to valueContentType(),
            "content_type_var" to "",
            "destination" to destination,
            "duration_since_content_start" to valueDurationSinceContentStart(),
            "duration_since_event_start" to "",
            "item_name" to itemName,
            "origin" to origin,
            "page_type" to "live_room",
            "page_type_var" to valuePageTypeVar(),
            "position" to "",
            "screen_name" to screenName,
            "section_name" to valueSectionName()
        )
    }

    /**
     * Declared as a data class, so equality and hash code depend only on the private data
     * property. Two instances built from equal rooms therefore compare equal. The base room
     * property holds the same object as data.
     */
    data class ClickCreatorProfile(
        private val data: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(data) {
        override val eventName: String = "click_creator_profile"
        /**
         * Uses "live_room" in the path instead of "waiting_room", so category "Music" and roomId
         * "r1" give "idn_app-live_streaming-live_room-Music-r1". origin and section copy this
         * string.
         */
        val screenName = "idn_app-live_streaming-live_room-${data.category.name}-${data.roomId}"
        val origin = screenName
        val section = screenName

        /**
         * Profile-style bundle. The profile attributes are sent as empty strings, and only uuid,
         * taken from the streamer id, identifies the creator. No content keys are included.
         */
        override fun toBundle() = bundleOf(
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
            "uuid" to data.streamer.id,
            "destination" to "",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to "",
            "origin" to origin,
            "page_type" to "",
            "position" to "",
            "screen_name" to screenName,
            "section" to section,
        )
    }

    /**
     * follow_user event from the mini profile. Its bundle matches FollowUser key for key, except
     * that page_type is empty here.
     */
    class FollowUserMiniProfile(
        dataView: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        /**
         * FollowUserMiniProfile, FollowUser and FollowUserActivity share this event name, so only
         * their bundles differ.
         */
        override val eventName: String = "follow_user"
        /**
         * origin, screenName and section are three separately built copies of the same
         * waiting-room string.
         */
        val origin = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val screenName =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val section =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"


        /**
         * Mixes user keys (uuid and blank profile fields) with content keys.
         * content_published_date is sent as an empty string rather than the base publishedDate,
         * and content_id comes from roomId.
         */
        override fun toBundle() = bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "location" to "",
            "uuid" to room.streamer.id,

            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_id" to room.streamer.id,
            "content_creator_username" to room.streamer.username,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_role" to "streamer",
            "content_id" to room.roomId,
            "content_publisher" to "idnlive",
            "content_published_date" to "",
            "content_title" to room.title,
            "content_type" to "livestream",

            "duration_since_content_start" to "",
            "duration_since_event_start" to "",

            "origin" to origin,
            "page_type" to "",
            "page_type_var" to "",
            "screen_name" to screenName,
            "section" to section
        )
    }

    /**
     * Same event name and keys as FollowUserMiniProfile. page_type "liveroom-detail" is the only
     * value that separates the two bundles.
     */
    class FollowUser(
        dataView: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        override val eventName: String = "follow_user"
        val origin = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val screenName =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val section =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"


        override fun toBundle() = bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "location" to "",
            "uuid" to room.streamer.id,

            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_id" to room.streamer.id,
            "content_creator_username" to room.streamer.username,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_role" to "streamer",
            "content_id" to room.roomId,
            "content_publisher" to "idnlive",
            "content_published_date" to "",
            "content_title" to room.title,
            "content_type" to "livestream",

            "duration_since_content_start" to "",
            "duration_since_event_start" to "",

            "origin" to origin,
            "page_type" to "liveroom-detail",
            "page_type_var" to "",
            "screen_name" to screenName,
            "section" to section
        )
    }

    /**
     * click_follow counterpart of FollowUser: same keys and the same page_type "liveroom-detail",
     * but content_id is filled as its toBundle note describes.
     */
    class ClickFollow(
        dataView: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        override val eventName: String = "click_follow"
        val origin = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val screenName =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val section =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"


        /**
         * content_id is filled from room.slug in this class and in ClickFollowMiniProfile. The
         * follow_user events fill it from room.roomId.
         */
        override fun toBundle() = bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "location" to "",
            "uuid" to room.streamer.id,

            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_id" to room.streamer.id,
            "content_creator_username" to room.streamer.username,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_role" to "streamer",
            "content_id" to room.slug,
            "content_publisher" to "idnlive",
            "content_published_date" to "",
            "content_title" to room.title,
            "content_type" to "livestream",

            "duration_since_content_start" to "",
            "duration_since_event_start" to "",

            "origin" to origin,
            "page_type" to "liveroom-detail",
            "page_type_var" to "",
            "screen_name" to screenName,
            "section" to section
        )
    }

    /**
     * click_follow sent from the mini profile. It is identical to ClickFollow except that
     * page_type is empty.
     */
    class ClickFollowMiniProfile(
        dataView: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        /**
         * Same event name as ClickFollow, so the empty page_type is what separates their bundles.
         */
        override val eventName: String = "click_follow"
        val origin = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val screenName =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val section =
            "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"


        override fun toBundle() = bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "location" to "",
            "uuid" to room.streamer.id,

            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_id" to room.streamer.id,
            "content_creator_username" to room.streamer.username,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_role" to "streamer",
            "content_id" to room.slug,
            "content_publisher" to "idnlive",
            "content_published_date" to "",
            "content_title" to room.title,
            "content_type" to "livestream",

            "duration_since_content_start" to "",
            "duration_since_event_start" to "",

            "origin" to origin,
            "page_type" to "",
            "page_type_var" to "",
            "screen_name" to screenName,
            "section" to section
        )
    }

    /**
     * Share-button click. destination, origin and screenName hold the same waiting-room string.
     * The bundle includes publishedDate, the slug and the "audience-waitingroom" variant, but no
     * section key.
     */
    class ClickShare(
        dataView: LiveAudienceWaitingRoomDataView.Room
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        override val eventName: String = "click_share"
        /**
         * Built separately from origin and screenName, although all three produce the same value
         * from the same room fields.
         */
        val destination = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val origin = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
        val screenName = "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"

        override fun toBundle() = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.id,
            "content_creator_username" to room.streamer.username,
            "content_creator_role" to "streamer",
            "content_id" to room.roomId,
            "content_price" to "",
            "content_publisher" to "idnlive",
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
            "page_type_var" to "audience-waitingroom",
            "position" to "",
            "screen_name" to screenName,
            "section_name" to "",
        )

        /**
         * Declared inside ClickShare without the inner modifier, so it holds no reference to a
         * ClickShare instance and is created as ClickShare.ClickProgress(room). It still extends
         * the sealed base directly and shares none of ClickShare's fields.
         */
        class ClickProgress(
            dataView: LiveAudienceWaitingRoomDataView.Room
        ) : LiveAudienceWaitingRoomTracker2(dataView) {
            override val eventName: String = "click_progress"
            val origin =
                "idn_app-live_streaming-waiting_room-${dataView.category.name}-${dataView.roomId}"
            // screenName and section both alias origin, so the three keys always carry one value.
            val screenName = origin
            val section = origin
            // Embeds the streamer id, so streamer id "s9" gives "idn_app-profile-s9-level_detail".
            // Unlike the other strings in this class, it points to a profile path rather than the
            // room.
            val destination = "idn_app-profile-${dataView.streamer.id}-level_detail"

            private fun valueItemName() = ""

            // Smallest bundle in the file: it has no content or user keys, only navigation
            // context, and section_name is fixed to "mini-profile".
            override fun toBundle() = bundleOf(
                "destination" to destination,
                "item_name" to valueItemName(),
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "mini-profile",
            )

            companion object
        }

        companion object
    }

    /**
     * Follow event whose section is supplied by the caller and kept private. Its bundle uses
     * username and fullname keys instead of the content_creator_* keys of the other follow events.
     */
    class FollowUserActivity(
        dataView: LiveAudienceWaitingRoomDataView.Room,
        private val section: String
    ) : LiveAudienceWaitingRoomTracker2(dataView) {
        override val eventName: String = "follow_user"
        /**
         * Uses a separate underscore-and-space format. Streamer "Ana", category "Music" and title
         * "Hi" give "IDN App_IDN Live_Detail Live_Ana_Music_Hi". Names and title are inserted as
         * they are, so underscores inside them stay in the string.
         */
        val screenName =
            "IDN App_IDN Live_Detail Live_${dataView.streamer.name}_${dataView.category.name}_${dataView.title}"


        /**
         * Sends page_type "live_detail" with the variant "waitingroom". Unlike the other
         * follow_user events, it carries no content_* keys and no origin.
         */
        override fun toBundle() = bundleOf(
            "uuid" to room.streamer.id,
            "username" to room.streamer.username,
            "fullname" to room.streamer.name,

            "page_type" to "live_detail",
            "page_type_var" to "waitingroom",
            "section" to section,
            "screen_name" to screenName,
        )

        companion object
    }

    companion object
}
