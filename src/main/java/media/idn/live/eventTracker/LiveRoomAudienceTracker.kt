package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.domain.model.live.LiveRoomStatus

sealed class LiveRoomAudienceTracker(
    protected val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {

    // Elapsed durations are reported in seconds
    protected val durationSinceContentStart = room.liveAt?.let { System.currentTimeMillis() - it }?.div(1000)
    /**
     * Measured from when the viewer joined, not from when the stream went live. Null when joinedAt
     * is null, and bundleOf then stores the key with a null value.
     */
    protected val durationSinceEventStart = room.joinedAt?.let { System.currentTimeMillis() - it }?.div(1000)
    /**
     * Null when the room has no liveAt, so content_published_date is then sent as null.
     */
    protected val publishedDate = room.liveAt
        ?.formatDate("yyyy-MM-dd HH:mm:ss")

    /**
     * A free room always reports "0", whatever plus holds.
     */
    protected val contentPrice =
        (if (room.plus != null) room.plus.price.amount else 0L).toString()
    protected val contentPriceCurrency =
        if (room.plus != null) room.plus.price.currency.identifier else IDNCurrency.GOLD.identifier
    /**
     * Four values from two flags: hasPlus picks paid or free, and a non-null scheduledAt picks
     * schedule over live.
     */
    protected val contentTypeVar = if (room.plus != null) {
        if (room.scheduledAt != null) "paid_schedule" else "paid_live"
    } else {
        if (room.scheduledAt != null) "free_schedule" else "free_live"
    }

    /**
     * Landscape always maps to the OBS name and PIP has one name, so isObs only matters in
     * portrait. A null isObs counts as non-OBS.
     */
    protected fun getScreenName(mode: LiveRoomMode) = when (mode) {
        LiveRoomMode.LANDSCAPE -> "audience_obs_landscape"
        LiveRoomMode.PORTRAIT -> when (room.isObs) {
            true -> "audience_obs_portrait"
            else -> "audience_non-obs_portrait"
        }
        LiveRoomMode.PIP -> "audience-pip"
    }

    /**
     * Fired when a gold package is tapped. position is zero-based, and the bundle reports it
     * one-based as a string: index 0 is sent as "1".
     */
    internal class ClickBuy(
        dataView: LiveRoomAudienceDataView.Room,
        private val gold: GoldPackage,
        private val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {

        /**
         * The category name and room identifier are appended as-is. For example, category "Music"
         * and room "r1" give "acme_app-live_streaming-live_room-Music-r1".
         */
        private val screenName =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        private val destination = destinationPageName

        override val eventName = "click_buy"

        /**
         * page_type_var is always the portrait value here, whatever mode the room is in.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to CONTENT_CREATOR_ROLE_LIVE_STREAM,
            "content_creator_username" to room.streamer.username,
            "content_id" to room.roomIdentifier,
            "content_published_date" to publishedDate,
            "content_publisher" to "acmestream",
            "content_slug" to room.slug,
            "content_title" to room.title,
            "content_type" to CONTENT_TYPE_LIVE_STREAM,
            "destination" to destination,
            "duration_since_content_start" to durationSinceContentStart,
            "duration_since_event_start" to durationSinceEventStart,
            "origin" to origin,
            "page_type" to "live_room",
            "page_type_var" to PAGE_TYPE_VAR_AUDIENCE_PORTRAIT,
            "position" to (position + 1).toString(),
            "screen_name" to screenName,
            "section_name" to "Top up Gold",
            "gold_discount" to gold.pricing.discountRate,
            "gold_final_price" to gold.pricing.finalPrice,
            "gold_package" to gold.pricing.gold,
            "gold_payment_type" to PAYMENT_TYPE_GOOGLE,
            "gold_point" to gold.pricing.findExchange(IDNCurrency.POINTS),
            "gold_start_price" to gold.pricing.price,
        )

        private companion object {
            const val destinationPageName =
                "acme_app-live_streaming-gold_top_up-in_app-google"
        }
    }

    internal class ClickChatBar(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        /**
         * Opening chat does not leave the room, so destination is the same page as origin.
         */
        private val destination = origin

        override val eventName = "click_chat"

        /**
         * Keys with no value for this event are sent as empty strings rather than left out, so
         * each event carries the same key set.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to CONTENT_CREATOR_ROLE_LIVE_STREAM,
            "content_creator_username" to room.streamer.username,
            "content_id" to room.roomIdentifier,
            "content_price" to "",
            "content_published_date" to publishedDate,
            "content_publisher" to "acmestream",
            "content_slug" to room.slug,
            "content_tag" to "",
            "content_title" to room.title,
            "content_type" to CONTENT_TYPE_LIVE_STREAM,
            "content_type_var" to "",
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
            "section_name" to "Chat",
        )
    }

    /**
     * Fired when a pending gold purchase is cancelled. The gold fields come from the transaction
     * rather than a package.
     */
    internal class ClickCancelBuy(
        dataView: LiveRoomAudienceDataView.Room,
        private val payment: PaymentTransaction,
        private val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        private val destination = screenName

        override val eventName = "click_cancel_buy"

        /**
         * Unlike ClickBuy, content_id here is the room slug and position is put as an Int, not a
         * String. Consumers reading these keys must accept both types.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to CONTENT_CREATOR_ROLE_LIVE_STREAM,
            "content_creator_username" to room.streamer.username,
            "content_id" to room.slug,
            "content_published_date" to publishedDate,
            "content_publisher" to "acmestream",
            "content_title" to room.title,
            "content_type" to CONTENT_TYPE_LIVE_STREAM,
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
            "gold_payment_type" to PAYMENT_TYPE_GOOGLE,
            "gold_point" to payment.findExchange(IDNCurrency.POINTS),
            "gold_start_price" to payment.startPrice,
        )
    }

    /**
     * Origin, destination and other navigation fields are blank because this event does not move
     * between pages.
     */
    internal class ClearScreen(
        dataView: LiveRoomAudienceDataView.Room,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName = "clear_screen"

        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to CONTENT_CREATOR_ROLE_LIVE_STREAM,
            "content_creator_username" to room.streamer.username,
            "content_id" to room.roomIdentifier,
            "content_price" to "",
            "content_published_date" to publishedDate,
            "content_publisher" to "acmestream",
            "content_slug" to room.slug,
            "content_tag" to "",
            "content_title" to room.title,
            "content_type" to CONTENT_TYPE_LIVE_STREAM,
            "content_type_var" to "",
            "destination" to "",
            "duration_since_content_start" to durationSinceContentStart,
            "duration_since_event_start" to durationSinceEventStart,
            "item_name" to "",
            "origin" to "",
            "page_type" to "live_room",
            "page_type_var" to PAGE_TYPE_VAR_AUDIENCE_PORTRAIT,
            "position" to "",
            "screen_name" to screenName,
            "section_name" to "",
        )
    }

    /**
     * Shares the event name "click_follow" with ClickFollow and sends the same keys; only
     * page_type differs, sent here as an empty string. Analytics can tell the two apart only by
     * that value.
     */
    class ClickFollowMiniProfile(dataView: LiveRoomAudienceDataView.Room, val mode: LiveRoomMode) : LiveRoomAudienceTracker(dataView) {
        private val screenName  = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val section   = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin  = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override val eventName = "click_follow"

        override fun toBundle(): Bundle {
            return bundleOf(
                    "date_of_birth" to "",
                    "follower" to "",
                    "following" to "",
                    "gender" to "",
                    "join_date" to "",
                    "location" to "",
                    "uuid" to room.streamer.uuid,
                    "content_category" to room.category.name,
                    "content_category_id" to room.category.slug,
                    "content_creator_id" to room.streamer.uuid,
                    "content_creator_username" to room.streamer.username,
                    "content_creator_fullname" to room.streamer.name,
                    "content_creator_role" to "streamer",
                    "content_id" to room.slug,
                    "content_publisher" to "idnlive",
                    "content_published_date" to publishedDate,
                    "content_title" to room.title,
                    "content_type" to "livestream",
                    "duration_since_content_start" to durationSinceContentStart,
                    "duration_since_event_start" to durationSinceEventStart,
                    "origin" to origin,
                    "page_type" to "",
                    "page_type_var" to getPageTypeVar(mode),
                    "screen_name" to screenName,
                    "section" to section
                )
        }
    }

    /**
     * The durations and price are sent as empty strings here, unlike ClickExplore, which sends the
     * nullable base values.
     */
    class ClickExit(dataView: LiveRoomAudienceDataView.Room, val mode: LiveRoomMode) : LiveRoomAudienceTracker(dataView) {
        /**
         * An ended room wins over the mode, so an ended room shown in PIP still gives
         * "live_room_end". Any other mode than PIP gives "live_room".
         */
        fun resolvePageType(): String {
            if (room.status == LiveRoomStatus.ENDED) return "live_room_end"
            return when (mode) {
                LiveRoomMode.PIP -> "pip"
                else -> "live_room"
            }
        }
        /**
         * Built once at construction from the status and mode at that moment, so later changes to
         * the room do not reach these strings. Example: PIP mode gives
         * "idn_app-live_streaming-pip-<category name>-<room identifier>". The bundle's page_type
         * stays the fixed "live_room"; only screen_name and origin carry the resolved value.
         */
        private val screenName = "idn_app-live_streaming-${resolvePageType()}-${room.category.name}-${room.roomIdentifier}"
        private val origin = "idn_app-live_streaming-${resolvePageType()}-${room.category.name}-${room.roomIdentifier}"

        override val eventName = "click_exit"

        override fun toBundle(): Bundle {
            return bundleOf(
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
                "content_publisher" to "idnlive",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "",
            )
        }
    }
    class ClickMinimize(
        dataView: LiveRoomAudienceDataView.Room,
        private val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {
        /**
         * origin and destination both equal the room's screen name.
         */
        override val eventName = "click_minimize"

        private val screenName = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin = screenName
        private val destination = screenName

        override fun toBundle(): Bundle {
            // "position" is sent 1-based as text, so a position of 0 becomes "1". "page_type_var"
            // is fixed to "audience-portrait".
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
                "page_type_var" to "audience-portrait",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }
    }

    class ClickProgress(
        dataView: LiveRoomAudienceDataView.Room,
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_progress"

        private val screenName = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        /**
         * The destination is the streamer's level-detail profile page, keyed by the streamer's id.
         */
        private val destination = "acme_app-profile-${room.streamer.uuid}-level_detail"
        private val origin = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val section = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override fun toBundle(): Bundle {
            // This event sends no content_* keys and no duration keys, only navigation fields,
            // with "section_name" fixed to "mini-profile".
            return bundleOf(
                "destination" to destination,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "mini-profile",
            )
        }
    }

    class ClickShare(
        dataView: LiveRoomAudienceDataView.Room
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_share"
        override fun toBundle(): Bundle {
            // Destination, origin and screen name are identical strings. Category "Music" and room
            // "abc" give "idn_app-live_streaming-live_room-Music-abc". The category name is
            // inserted as-is, so a name containing "-" makes the segments ambiguous.
            val destination = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
            val origin = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
            val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_username" to room.streamer.username,
                "content_creator_role" to "streamer",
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
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to ""
            )
        }
    }

    /**
     * Sent once the audience screen is shown. Unlike the other events, its page_type_var does not
     * depend on the room mode.
     */
    internal class FillScreen(
        dataView: LiveRoomAudienceDataView.Room
    ) : LiveRoomAudienceTracker(dataView) {
        /**
         * Gives e.g. "idn_app-live_streaming-live_room-Music-r1" for category name "Music" and
         * room identifier "r1". The same pattern is repeated in every subclass and should stay in
         * step.
         */
        private val screenName: String =
            "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        override val eventName: String = "fill_screen"
        override fun toBundle(): Bundle {
            // Unlike the other events, this one sends an empty content_price with no currency key,
            // and uses its own page_type and page_type_var values instead of the mode.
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
                "item_name" to "",
                "origin" to "",
                "page_type" to "liveroom-detail",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "",
            )
        }
    }

    private companion object {
        private const val CONTENT_CREATOR_ROLE_LIVE_STREAM = "streamer"
        private const val CONTENT_TYPE_LIVE_STREAM = "livestream"
        private const val PAGE_TYPE_VAR_AUDIENCE_PORTRAIT = "audience-portrait"
        private const val PAYMENT_TYPE_GOOGLE = "google"

        /**
         * Maps the room mode to the page_type_var value. Unlike getScreenName, this mapping
         * ignores isObs.
         */
        fun getPageTypeVar(mode: LiveRoomMode) = when (mode) {
            LiveRoomMode.LANDSCAPE -> "audience-landscape"
            LiveRoomMode.PIP -> "audience-pip"
            LiveRoomMode.PORTRAIT -> PAGE_TYPE_VAR_AUDIENCE_PORTRAIT
        }
    }
}
