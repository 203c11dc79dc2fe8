package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView

/**
 * Each subclass is one analytics event for the audience live room. It sends the shared room's
 * category, streamer and identifiers under fixed keys, and supplies eventName and buildBundle for
 * ITrackerEvent.
 */
sealed class LiveRoomAudienceTracker(
    protected val room: LiveRoomAudienceDataView.Room
) : ITrackerEvent {
    /**
     * These six fields are vals set to null and never assigned. Every event that sends their keys
     * therefore puts a null value under them. The key is still present in the bundle, unlike the
     * keys an event leaves out entirely.
     */
    protected val durationSinceContentStart: Long? = null
    protected val durationSinceEventStart: Long? = null
    protected val publishedDate: String? = null
    protected val contentPrice: String? = null
    protected val contentPriceCurrency: String? = null
    protected val contentTypeVar: String? = null

    class ClickLogin(
        dataView: LiveRoomAudienceDataView.Room,
    ) : LiveRoomAudienceTracker(room = dataView) {
        override val eventName = "click_login"

        /**
         * For a category named "music" and a roomIdentifier of "abc", this gives
         * "acme_app-live_streaming-live_room-music-abc". The other events build the same value
         * independently, so a format change has to be made in each one.
         */
        private val screenName = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin = screenName
        private val destination = "https://account.acme.example"
        private val section = screenName

        override fun buildBundle(): Bundle {
            // Only navigation and duration keys are sent here, with no content_* keys.
            // "item_name", "page_type" and "position" are sent as empty strings.
            return bundleOf(
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to section,
            )
        }
    }

    /**
     * The mode only feeds "page_type_var"; mutedData supplies the muted user's fields and the
     * message.
     */
    class ClickMuteUser(
        dataView: LiveRoomAudienceDataView.Room,
        val mutedData: LiveMuteUserDataView,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(
        room = dataView
    ) {
        /**
         * The nested literal expands to the same value as screenName, so destination and
         * screenName are always equal.
         */
        private val destination: String = "${"acme_app-live_streaming-live_room"}-${dataView.category.name}-${dataView.roomIdentifier}"
        private val screenName: String = "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * The origin is the mute-confirmation bottom sheet rather than the room screen. It matches
         * "section" = "bottomsheet" and the section name below.
         */
        private val origin: String = "acme_app-bottomsheet-confirmation_mute_chat"
        private val sectionName: String = "Konfirmasi Mute Chat"

        override val eventName: String = "click_mute_user"

        override fun buildBundle(): Bundle {
            // Profile keys for the muted user are filled only for "fullname" and "uuid"; the rest
            // are empty strings. "item_name" carries the muted chat message.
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
                "content_creator_id" to room.streamer.id,
                "content_creator_username" to room.streamer.userName,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "acmestream",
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
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to mutedData.message,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "bottomsheet",
                "section_name" to sectionName
            )
        }
    }

    class ClickPortrait(
        dataView: LiveRoomAudienceDataView.Room,
        private val position: Int,
    ) : LiveRoomAudienceTracker(
        room = dataView,
    ) {
        override val eventName = "click_portrait"

        private val screenName = "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val destination = "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun buildBundle(): Bundle {
            // Same keys as ClickMinimize, except that "section" is absent and "page_type_var" is
            // "audience-landscape". The position is likewise sent 1-based as text.
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_id" to room.streamer.id,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.userName,
                "content_id" to room.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "acmestream",
                "content_slug" to room.slug,
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-landscape",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section_name" to "",
            )
        }
    }

    class ClickResumeBuy(
        dataView: LiveRoomAudienceDataView.Room,
        val payment: PaymentTransaction,
        val position: Int
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_resume_buy"

        private val screenName = "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        /**
         * This destination is fixed to the in-app top-up screen. It is paired with
         * "gold_payment_type" = "google" in the bundle, so the two should change together.
         */
        private val destination = "acme_app-live_streaming-gold_top_up-in_app-google"

        override fun buildBundle(): Bundle {
            // "position" here is the Int position + 1. ClickMinimize and ClickPortrait send it as
            // a String, so a position of 0 goes out as 1 here and as "1" there. "content_id" here
            // is room.slug, whereas the other events send room.roomIdentifier under that key.
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_id" to room.streamer.id,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.userName,
                "content_id" to room.slug,
                "content_published_date" to publishedDate,
                "content_publisher" to "acmestream",
                "content_title" to room.title,
                "content_type" to "livestream",
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "origin" to origin,
                "page_type" to "live_room",
                "position" to position + 1,
                "screen_name" to screenName,
                "section_name" to "Pending Top up Gold",
                "gold_discount" to payment.discountRate,
                "gold_final_price" to payment.price,
                "gold_package" to payment.packageAmount.amount,
                "gold_payment_type" to "google",
                "gold_point" to payment.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to payment.startPrice,
            )
        }
    }
}
