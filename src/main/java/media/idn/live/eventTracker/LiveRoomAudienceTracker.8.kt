package media.idn.live.eventTracker

import android.os.Bundle

import androidx.core.os.bundleOf

import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView.Room
import media.idn.live.presentation.room.audience.LiveRoomMode

/**
 * Every subclass in this file passes only the room, so the duration, date, price and content-type
 * fields always keep their null defaults and go into the bundles as null entries.
 */
sealed class LiveRoomAudienceTracker(
    val dataView: Room,
    val durationSinceContentStart: Long? = null,
    val durationSinceEventStart: Long? = null,
    val publishedDate: String? = null,
    val contentPrice: String? = null,
    val contentPriceCurrency: String? = null,
    val contentTypeVar: String? = null,
) : ITrackerEvent {

    class SendChatSuccessful(
        dataView: Room,
        isBubbleChat: Boolean,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName = "send_chat_successful"
        /**
         * For example, category name "music" and room identifier "abc" give
         * "idn_app-live_streaming-live_room-music-abc", and the other events build the same screen
         * name.
         */
        val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Origin and destination both equal the screen name, so a chat event reports the room as
         * both source and target.
         */
        val origin = screenName

        // destination uses origin
        val destination = origin
        /**
         * The section name is the only field that tells bubble chats apart from regular chats.
         */
        val sectionName = if (isBubbleChat) "Bubble Chat" else "Chat"

        override fun toBundle(): Bundle {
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
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "", // always empty
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to LiveRoomAudienceTracker.pageTypeVar(mode),
                "position" to "", // always empty
                "screen_name" to screenName,
                "section" to "", // always empty
                "section_name" to sectionName,
            )
        }
    }

    /**
     * The position is taken as zero-based: the extras report position + 1 as a string, so index 0
     * is sent as "1".
     */
    class SendGift(
        room: Room,
        val gift: VirtualGift,
        /*"position needs a number"*/
        val position: Int,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(room) {

        override val eventName = "send_gift"
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        /**
         * Destination and origin both equal the screen name, the same as for a sent chat.
         */
        val destination = screenName

        // origin uses destination
        val origin = destination

        /**
         * This bundle holds the ids, the gift exp and the gift type, while the names, the title,
         * the gift gold, points, size and theme, and the position are built separately in the
         * extras.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category_id" to dataView.category.slug,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to destination,
                "duration_since_event_start" to durationSinceEventStart,
                "origin" to origin,
                "exp" to gift.value.exp,
                "page_type" to "live_room",
                "page_type_var" to LiveRoomAudienceTracker.pageTypeVar(mode),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Virtual Gift",
                "gift_id" to gift.slug,
                "gift_type" to if (gift.isAudioAvailable) "regular-sound" else "regular",
            )
        }

        /*"position needs a number"*/
        override val extras: Bundle
            get() = bundleOf(
                "content_category" to dataView.category.name,
                "content_creator_fullname" to dataView.streamer.name,
                "content_title" to dataView.title,
                "content_updated_date" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "gift_gold" to gift.value.gold,
                "gift_name" to gift.name,
                "gift_point" to gift.value.points,
                "gift_size" to if (gift.animation.large != null) "large" else "small",
                "gift_theme" to gift.theme.name,
                "gift_theme_id" to gift.theme.slug,
                "item_name" to "",
                "position" to (position + 1).toString(),
            )
    }

    /**
     * The position follows the same rule as in SendGift: index 0 is reported as "1" in the extras.
     */
    class SendGiftSuccessful(
        room: Room,
        val gift: VirtualGift,
        /*"position needs a number"*/
        val position: Int,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(room) {

        override val eventName = "send_gift_successful"
        /**
         * Unlike SendGift, no origin or destination is derived here; the extras send both as empty
         * strings.
         */
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override fun toBundle(): Bundle {
            // The gift type is "regular-sound" when the gift has audio and "regular" otherwise;
            // the gift size in the extras is "large" only when a large animation is present.
            return bundleOf(
                "content_category_id" to dataView.category.slug,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "page_type" to "live_room",
                "page_type_var" to LiveRoomAudienceTracker.pageTypeVar(mode),
                "screen_name" to screenName,
                "gift_id" to gift.slug,
                "gift_type" to if (gift.isAudioAvailable) "regular-sound" else "regular",
            )
        }

        /*"position needs a number"*/
        override val extras: Bundle
            get() = bundleOf(
                "content_category" to dataView.category.name,
                "content_creator_fullname" to dataView.streamer.name,
                "content_rating" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_updated_date" to "",
                "error_value" to "",
                "origin" to "",
                "section" to "",
                "section_name" to "",
                "position" to (position + 1).toString(),
                "destination" to "",
                "item_name" to "",
                "gift_gold" to gift.value.gold,
                "gift_name" to gift.name,
                "gift_point" to gift.value.points,
                "gift_size" to if (gift.animation.large != null) "large" else "small",
                "gift_theme" to gift.theme.name,
                "gift_theme_id" to gift.theme.slug,
            )
    }

    /**
     * The caller supplies the destination and item name, and the position is zero-based, sent as
     * position + 1 (index 2 becomes "3").
     */
    class ShareContent(
        dataView: Room,
        val destination: String,
        val itemName: String,
        val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName = "share_content"
        val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        val origin = screenName
        val sectionName = "Bagikan"

        override fun toBundle(): Bundle {
            // The content price and content type variant are fixed empty strings rather than the
            // inherited fields, and the page type variant is fixed to "audience-portrait" instead
            // of being derived from a room mode.
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to "", // always empty
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "", // always empty
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to "", // always empty
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to itemName,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section_name" to sectionName,
            )
        }
    }
}
