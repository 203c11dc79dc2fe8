/*
 * Turns actions and screen views on a live room's audience screen into named analytics events,
 * each carried as a key-to-value Bundle. The sealed base class takes the room data view and fixes
 * the shared values when a tracker object is constructed. These are the whole seconds since the
 * stream went live and since the viewer joined, the formatted publish date, the price, its
 * currency and a four-way content type label. Each nested subclass supplies its own eventName and
 * toBundle, mixing those values with its constructor arguments, such as a gift, payment
 * transaction, gold package, suggestion campaign or zero-based list position, which it always
 * sends one-based. Two mappers, getScreenName in the base and getPageTypeVar in the companion,
 * turn a LiveRoomMode into the page_type_var text, and each event uses one of them or a fixed
 * string.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.account.Account
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.presentation.LivePurchaseSource
import media.idn.live.presentation.gift.GiftsDataView
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.animationSize
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView.Room
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.room.audience.container.LiveAudienceContainerDataView
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView

/**
 * Every event extends this sealed base and reads the room through the protected room property. The
 * protected values below are computed in the base constructor, which runs before any subclass
 * property initializer. Subclasses may therefore use them in their own initializers. It also means
 * a tracker that is created, kept and sent later still reports the elapsed times from its
 * creation, not from the moment toBundle is called.
 */
sealed class LiveRoomAudienceTracker(
    protected val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {

    // Elapsed durations are reported in seconds
    protected val durationSinceContentStart = room.liveAt?.let { System.currentTimeMillis() - it }?.div(1000)
    /**
     * Both durations subtract a timestamp, treated as milliseconds, from the current wall-clock
     * time: liveAt for content start and joinedAt for event start. They then divide by 1000 with
     * integer division, so fractions are dropped. A liveAt 125,900 ms in the past gives 125. A
     * null timestamp makes the value null, and bundleOf then stores a null entry under the key. A
     * timestamp later than the device clock gives a negative number.
     */
    protected val durationSinceEventStart = room.joinedAt?.let { System.currentTimeMillis() - it }?.div(1000)
    /**
     * Null when liveAt is null. Otherwise the timestamp is passed to formatDate with a
     * year-month-day hour:minute:second pattern, and the resulting text is what the events send as
     * content_published_date.
     */
    protected val publishedDate = room.liveAt
        ?.formatDate("yyyy-MM-dd HH:mm:ss")

    /**
     * The amount of the room's plus price as text, or "0" when the room has no plus entry. For
     * example, a plus price amount of 500 gives "500". Only events that send this value carry it
     * as content_price. Others send an empty string, leave the key out, or send a suggested gift's
     * gold value instead.
     */
    protected val contentPrice =
        (if (room.plus != null) room.plus.price.amount else 0L).toString()
    /**
     * Pairs with contentPrice. It is the plus price's currency identifier, or the GOLD currency
     * identifier when there is no plus entry, so a room without a plus entry reports its zero
     * price in gold.
     */
    protected val contentPriceCurrency =
        if (room.plus != null) room.plus.price.currency.identifier else IDNCurrency.GOLD.identifier
    /**
     * Four labels come from two checks: a plus entry means paid, and a non-null scheduledAt means
     * scheduled. A room with a plus entry and a schedule gives paid_schedule, and one with neither
     * gives free_live. Events that send content_type_var as an empty string ignore this value.
     */
    protected val contentTypeVar = if (room.plus != null) {
        if (room.scheduledAt != null) "paid_schedule" else "paid_live"
    } else {
        if (room.scheduledAt != null) "free_schedule" else "free_live"
    }

    /**
     * Maps the player mode to the text that the suggestion, mute, in-app purchase, appreciation
     * and player-state view events send as page_type_var. Its values differ from getPageTypeVar in
     * the companion, so moving an event from one mapper to the other changes the reported text for
     * landscape and portrait. The when has no else, so a new LiveRoomMode case will not compile
     * until a branch is added here.
     */
    protected fun getScreenName(mode: LiveRoomMode) = when (mode) {
        LiveRoomMode.LANDSCAPE -> "audience_obs_landscape"
        // The room's isObs flag matters only in portrait. The value true gives the obs portrait
        // label, and any other value falls to the non-obs label. Landscape always reports the obs
        // label, whatever isObs holds.
        LiveRoomMode.PORTRAIT -> when (room.isObs) {
            true -> "audience_obs_portrait"
            else -> "audience_non-obs_portrait"
        }
        // PIP gives the same hyphenated text as getPageTypeVar gives for PIP, so the two mappers
        // agree only for this mode.
        LiveRoomMode.PIP -> "audience-pip"
    }

    /**
     * click_buy event for a gold package in the Top up Gold section. The list index is sent as
     * one-based text, so index 0 becomes "1". The destination is the fixed purchase page held in
     * this class's private companion. The gold_* keys come from the package pricing, and
     * gold_point is the pricing's exchange for the POINTS currency. The payment type comes from
     * the companion constant.
     */
    internal class ClickBuy(
        dataView: LiveRoomAudienceDataView.Room,
        private val gold: GoldPackage,
        private val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {

        /**
         * Screen-name pattern used by most events here: a fixed prefix, then
         * live_streaming-live_room, then the category name and the room identifier, joined by
         * hyphens. With category music and identifier r42, the text ends in
         * -live_streaming-live_room-music-r42. The prefix text is not the same in every class, so
         * copy it from the class being changed rather than from another one.
         */
        private val screenName =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        /**
         * Unlike most events, where destination equals the screen name, this one points at a
         * separate fixed page name kept in the private companion below.
         */
        private val destination = destinationPageName

        override val eventName = "click_buy"

        /**
         * page_type_var is always the portrait constant here, whatever mode the player is in,
         * because no mode is passed in. The gold_* values go in with the types the pricing fields
         * have. bundleOf picks the Bundle type per value and throws IllegalArgumentException for a
         * type it cannot store, so changing a pricing field's type can break this call at runtime.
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

        /**
         * Private to ClickBuy. ClickResumeBuy writes the same page name as its own literal, so a
         * change here does not reach that event.
         */
        private companion object {
            const val destinationPageName =
                "acme_app-live_streaming-gold_top_up-in_app-google"
        }
    }

    /**
     * click_chat event with section_name Chat. The same room screen string is sent as screen name,
     * origin and destination. page_type_var follows the passed mode through the companion's
     * getPageTypeVar. Fields with no data, such as content_price, content_tag, content_type_var,
     * item_name and position, are sent as empty strings, so the keys are still present in the
     * Bundle.
     */
    internal class ClickChatBar(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        /**
         * Chained from origin, which is itself the screen name, so all three stay identical if the
         * screenName template changes.
         */
        private val destination = origin

        override val eventName = "click_chat"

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
     * click_cancel_buy event for a pending gold top-up, section Pending Top up Gold, using the
     * PaymentTransaction's amounts. Here content_id is the room slug rather than roomIdentifier.
     * position goes in as the Int value position + 1 rather than as text, so for this event the
     * Bundle holds an int: index 2 is stored as the int 3.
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
         * gold_package reads the transaction's packageAmount.amount, and gold_point asks the
         * transaction for its POINTS exchange. The discount, final price and start price go in
         * with the types the transaction exposes, without conversion to text, unlike
         * CloseInAppPurchase, which converts them.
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
     * clear_screen event. Only identifiers, title, publish date, durations and the screen name
     * carry data. destination, origin, section_name and the other descriptive fields are empty
     * strings, and page_type_var is fixed to the portrait constant.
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
     * click_follow event that fills the user-profile keys (date_of_birth, follower, following,
     * gender, join_date, location) with empty strings. Only uuid is set, to the streamer's uuid.
     * screenName, section and origin come from the same template, so they always match. Compared
     * with ClickFollow, which sends the same event name, only page_type differs: it is empty here.
     */
    class ClickFollowMiniProfile(dataView: LiveRoomAudienceDataView.Room, val mode: LiveRoomMode) : LiveRoomAudienceTracker(dataView) {
        private val screenName  = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val section   = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin  = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override val eventName = "click_follow"

        /**
         * content_id is the room slug here, as in ClickFollow, while most other events send
         * roomIdentifier. Creator role, publisher and content type are literal texts rather than
         * the companion constants.
         */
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
     * click_exit event. screenName and origin embed the page type chosen by resolvePageType, so an
     * ended room is reported under the live_room_end segment, the same one ViewEndLive uses. Both
     * durations are sent as empty strings instead of the base class values, and page_type_var
     * follows getPageTypeVar.
     */
    class ClickExit(dataView: LiveRoomAudienceDataView.Room, val mode: LiveRoomMode) : LiveRoomAudienceTracker(dataView) {
        /**
         * Ended status takes precedence over mode: an ENDED room gives live_room_end even in PIP.
         * Otherwise PIP gives pip, and portrait or landscape give live_room. It reads room and
         * mode, which are set before the property initializers below call it. It is public, but
         * screenName and origin keep the value from construction.
         */
        fun resolvePageType(): String {
            if (room.status == LiveRoomStatus.ENDED) return "live_room_end"
            return when (mode) {
                LiveRoomMode.PIP -> "pip"
                else -> "live_room"
            }
        }
        /**
         * resolvePageType is called once for each of the two properties, so screenName and origin
         * always hold the same text. For example, an ended room with category music and identifier
         * r42 gives a screen name ending in -live_streaming-live_room_end-music-r42.
         */
        private val screenName = "idn_app-live_streaming-${resolvePageType()}-${room.category.name}-${room.roomIdentifier}"
        private val origin = "idn_app-live_streaming-${resolvePageType()}-${room.category.name}-${room.roomIdentifier}"

        override val eventName = "click_exit"

        /**
         * page_type stays the fixed live_room text even when resolvePageType returns pip or
         * live_room_end. Only screen_name and origin carry the resolved page type.
         */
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
    /**
     * click_minimize event. The screen name serves as origin and destination, page_type_var is the
     * fixed portrait text, and the zero-based position argument is sent as one-based text, so 0
     * becomes "1".
     */
    class ClickMinimize(
        dataView: LiveRoomAudienceDataView.Room,
        private val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_minimize"

        private val screenName = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin = screenName
        private val destination = screenName

        override fun toBundle(): Bundle {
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

    /**
     * click_progress sends only eight navigation keys and none of the room content keys or
     * durations. destination points at the streamer's level detail page, built from the streamer
     * uuid. section_name is fixed to mini-profile and page_type_var is empty.
     */
    class ClickProgress(
        dataView: LiveRoomAudienceDataView.Room,
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_progress"

        private val screenName = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        /**
         * Built from the streamer, not the room: a streamer uuid u-7 gives a destination ending in
         * -profile-u-7-level_detail.
         */
        private val destination = "acme_app-profile-${room.streamer.uuid}-level_detail"
        private val origin = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val section = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override fun toBundle(): Bundle {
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

    /**
     * click_share builds its three page strings inside toBundle on each call rather than as
     * properties. They come from the same template, so destination, origin and screen name are
     * identical. page_type_var is fixed to portrait.
     */
    class ClickShare(
        dataView: LiveRoomAudienceDataView.Room
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_share"
        override fun toBundle(): Bundle {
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
     * fill_screen event. Compared with ClearScreen, page_type is liveroom-detail instead of
     * live_room, and the screen-name prefix text differs. origin and destination stay empty.
     */
    internal class FillScreen(
        dataView: LiveRoomAudienceDataView.Room
    ) : LiveRoomAudienceTracker(dataView) {
        private val screenName: String =
            "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        override val eventName: String = "fill_screen"
        override fun toBundle(): Bundle {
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

    // Click-event trackers of the live room audience: creator profile, exit, explore, follow and
    // mini-profile follow. Each one builds the analytics bundle for its event.

    class ClickExplore(
        dataView: LiveRoomAudienceDataView.Room,
        val label: String,
        val url: String,
        val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {
        /**
         * click_explore event for a labelled link: label goes to item_name, url goes to
         * destination, and position is sent as one-based text. This is one of the events that
         * sends the base contentPrice, contentPriceCurrency and contentTypeVar. screenName and
         * origin share one template, so they match.
         */
        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName = "click_explore"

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
                "content_tag" to "",
                "content_title" to room.title,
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
     * Same event name and same keys as ClickFollowMiniProfile. In the bundle, only page_type
     * differs: it is liveroom-detail here. The strings are built from the constructor argument
     * rather than room, but both refer to the same object, so the result is the same.
     * page_type_var follows getPageTypeVar.
     */
    class ClickFollow(dataView: LiveRoomAudienceDataView.Room, val mode: LiveRoomMode) : LiveRoomAudienceTracker(dataView) {
        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val section = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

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
                "page_type" to "liveroom-detail",
                "page_type_var" to getPageTypeVar(mode),
                "screen_name" to screenName,
                "section" to section
            )
        }
    }

    /**
     * click_creator_profile event. As a data class, its equals and hashCode compare only data, so
     * two trackers for the same room are equal. The bundle has no content_* keys. Most profile
     * keys are empty strings, uuid is the streamer's, and both durations are empty strings rather
     * than the base values.
     */
    data class ClickCreatorProfile(val data: LiveRoomAudienceDataView.Room) : LiveRoomAudienceTracker(data) {
        private val screenName  = "idn_app-live_streaming-live_room-${data.category.name}-${data.roomIdentifier}"
        private val origin  = "idn_app-live_streaming-live_room-${data.category.name}-${data.roomIdentifier}"
        private val section = "idn_app-live_streaming-live_room-${data.category.name}-${data.roomIdentifier}"

        override val eventName = "click_creator_profile"

        override fun toBundle(): Bundle {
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


  /**
   * Analytics tracker triggered when an audience clicks a gift item.
   */
  class ClickGift(
    dataView: LiveRoomAudienceDataView.Room,
    private val mode: LiveRoomMode,
    private val sectionName: String,
    private val itemName: String? = null
  ) : LiveRoomAudienceTracker(room = dataView) {

    override val eventName: String = "click_gift"
    /**
     * origin and destination below reuse this screen name, so all three match. section_name and
     * item_name come from the caller, and a null itemName is sent as an empty string.
     * page_type_var follows getPageTypeVar with the passed mode.
     */
    private val screenName: String = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    private val origin = screenName
    private val destination = screenName

    override fun toBundle(): Bundle {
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
        "destination" to destination,
        "duration_since_content_start" to durationSinceContentStart,
        "duration_since_event_start" to durationSinceEventStart,
        "item_name" to (itemName ?: ""),
        "origin" to origin,
        "page_type" to "live_room",
        "page_type_var" to getPageTypeVar(mode),
        "position" to "",
        "screen_name" to screenName,
        "section" to "",
        "section_name" to sectionName,
      )
    }
  }

  /**
   * Tracker fired when a user interacts with a gift recommendation.
   */
  class ClickGiftRecommendation(
    dataView: LiveRoomAudienceDataView.Room,
    private val giftCampaign: LiveSuggestionDataView.GiftCampaign,
    private val mode: LiveRoomMode,
    private val position: Int
  ) : LiveRoomAudienceTracker(room = dataView) {

    /**
     * click_recommendation event for a gift suggestion. ClickTopUpRecommendation sends the same
     * event name, and the section_name text and the gift and campaign keys tell the two apart.
     */
    override val eventName = "click_recommendation"
    /**
     * origin is a fixed toast page name rather than the room screen, while destination below is
     * the room screen.
     */
    private val origin = "idn_app-toast-suggestion_send_gift"
    private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    val destination = screenName

    /**
     * Here content_price is the suggested gift's gold value, paired with the GOLD currency
     * identifier, not the room price. page_type_var comes from getScreenName. gift_size comes from
     * the campaign's animationSize extension. device, platform and property are fixed texts, and
     * the campaign message is item_name.
     */
    override fun toBundle() = bundleOf(
      "campaign_id" to giftCampaign.id,
      "campaign_title" to giftCampaign.title,
      "content_category" to room.category.name,
      "content_category_id" to room.category.slug,
      "content_creator_fullname" to room.streamer.name,
      "content_creator_id" to room.streamer.uuid,
      "content_creator_role" to "streamer",
      "content_creator_username" to room.streamer.username,
      "content_id" to room.roomIdentifier,
      "content_price" to giftCampaign.gift.value.gold,
      "content_price_currency" to IDNCurrency.GOLD.identifier,
      "content_published_date" to publishedDate,
      "content_publisher" to "idnlive",
      "content_slug" to room.slug,
      "content_tag" to "",
      "content_title" to room.title,
      "content_type" to "livestream",
      "content_type_var" to contentTypeVar,
      "destination" to destination,
      "device" to "android",
      "duration_since_content_start" to durationSinceContentStart,
      "duration_since_event_start" to durationSinceEventStart,
      "item_name" to giftCampaign.message,
      "origin" to origin,
      "page_type" to "live_room",
      "page_type_var" to getScreenName(mode),
      "platform" to "app",
      "position" to (position + 1).toString(), // POSTION START FROM 1 FOR ANALYTIC
      "property" to "idn",
      "screen_name" to screenName,
      "section" to "",
      "section_name" to "Suggestion Send Gift",
      "gift_gold" to giftCampaign.gift.value.gold,
      "gift_id" to giftCampaign.gift.slug,
      "gift_name" to giftCampaign.gift.name,
      "gift_point" to giftCampaign.gift.value.points,
      "gift_size" to giftCampaign.animationSize(),
      "gift_theme" to giftCampaign.gift.theme.name,
      "gift_theme_id" to giftCampaign.gift.theme.slug,
      "gift_type" to "regular",
    )
  }

  /**
   * Tracker fired when a user clicks the gift top-up button.
   */
  class ClickGiftTopUp(
    dataView: LiveRoomAudienceDataView.Room,
    private val giftCampaign: LiveSuggestionDataView.GiftCampaign,
    private val mode: LiveRoomMode,
    private val position: Int
  ) : LiveRoomAudienceTracker(room = dataView) {

    /**
     * click_topup event from the gift suggestion toast. It has the same keys and values as
     * ClickGiftRecommendation except the event name, an empty item_name, and a destination naming
     * the top-up bottom sheet. It shares its event name with ClickTopUp but not that event's keys.
     */
    override val eventName = "click_topup"
    private val origin = "idn_app-toast-suggestion_send_gift"
    private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    private val destination = "idn_app-bottomsheet-top_up_gold"

    override fun toBundle() = bundleOf(
      "campaign_id" to giftCampaign.id,
      "campaign_title" to giftCampaign.title,
      "content_category" to room.category.name,
      "content_category_id" to room.category.slug,
      "content_creator_fullname" to room.streamer.name,
      "content_creator_id" to room.streamer.uuid,
      "content_creator_role" to "streamer",
      "content_creator_username" to room.streamer.username,
      "content_id" to room.roomIdentifier,
      "content_price" to giftCampaign.gift.value.gold,
      "content_price_currency" to IDNCurrency.GOLD.identifier,
      "content_published_date" to publishedDate,
      "content_publisher" to "idnlive",
      "content_slug" to room.slug,
      "content_tag" to "",
      "content_title" to room.title,
      "content_type" to "livestream",
      "content_type_var" to contentTypeVar,
      "destination" to destination,
      "device" to "android",
      "duration_since_content_start" to durationSinceContentStart,
      "duration_since_event_start" to durationSinceEventStart,
      "item_name" to "",
      "origin" to origin,
      "page_type" to "live_room",
      "page_type_var" to getScreenName(mode),
      "platform" to "app",
      "position" to (position + 1).toString(), // POSTION START FROM 1 FOR ANALYTIC
      "property" to "idn",
      "screen_name" to screenName,
      "section" to "",
      "section_name" to "Suggestion Send Gift",
      "gift_gold" to giftCampaign.gift.value.gold,
      "gift_id" to giftCampaign.gift.slug,
      "gift_name" to giftCampaign.gift.name,
      "gift_point" to giftCampaign.gift.value.points,
      "gift_size" to giftCampaign.animationSize(),
      "gift_theme" to giftCampaign.gift.theme.name,
      "gift_theme_id" to giftCampaign.gift.theme.slug,
      "gift_type" to "regular",
    )

  }

  /**
   * Tracker triggered when user clicks the button
   * that expands the video player from portrait to landscape.
   */
  class ClickLandscape(
    dataView: LiveRoomAudienceDataView.Room,
    private val position: Int
  ) : LiveRoomAudienceTracker(room = dataView) {

    /**
     * Declared as a getter, so the text is produced on each read rather than stored. The value is
     * the same either way.
     */
    override val eventName: String
      get() = "click_landscape"
    /**
     * One string serves as destination, origin and screen name.
     */
    private val destination = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    private val origin = destination
    private val screenName = destination

    /**
     * page_type_var is fixed to the portrait text here and to the landscape text in ClickPortrait.
     * position is sent as one-based text.
     */
    override fun toBundle() = bundleOf(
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
      "destination" to destination,
      "duration_since_content_start" to durationSinceContentStart,
      "duration_since_event_start" to durationSinceEventStart,
      "item_name" to "",
      "origin" to origin,
      "page_type" to "live_room",
      "page_type_var" to "audience-portrait",
      "position" to (position + 1).toString(), // POSTION START FROM 1 FOR ANALYTIC
      "screen_name" to screenName,
      "section_name" to "",
    )

  }

    /**
     * click_login sends a short bundle with no content keys. The screen name doubles as origin and
     * section. destination is a fixed address string rather than a screen name. Both base
     * durations are included.
     */
    class ClickLogin(
        dataView: LiveRoomAudienceDataView.Room,
    ) : LiveRoomAudienceTracker(room = dataView) {
        override val eventName = "click_login"

        private val screenName = "acme_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin = screenName
        private val destination = "https://account.acme.example"
        private val section = screenName

        override fun toBundle(): Bundle {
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
     * click_mute_user event from the mute confirmation bottom sheet. The profile keys describe the
     * muted user from LiveMuteUserDataView: uuid, full name, and the message as item_name. The
     * content_creator keys still describe the streamer. username and role are empty strings.
     * page_type_var comes from getScreenName.
     */
    class ClickMuteUser(
        dataView: LiveRoomAudienceDataView.Room,
        val mutedData: LiveMuteUserDataView,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(
        room = dataView
    ) {
        /**
         * Gives the same text as screenName below, because the inner template only wraps a fixed
         * literal.
         */
        private val destination: String = "${"acme_app-live_streaming-live_room"}-${dataView.category.name}-${dataView.roomIdentifier}"
        private val screenName: String = "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * origin names the confirmation bottom sheet. section is the fixed text bottomsheet, and
         * section_name is the fixed confirmation title.
         */
        private val origin: String = "acme_app-bottomsheet-confirmation_mute_chat"
        private val sectionName: String = "Konfirmasi Mute Chat"

        override val eventName: String = "click_mute_user"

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

    /**
     * click_portrait event. It sends the same keys as ClickLandscape, with the landscape
     * page_type_var text, position as one-based text, and three identical page strings built from
     * the same template.
     */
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

        override fun toBundle(): Bundle {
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
                "page_type_var" to "audience-landscape",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section_name" to "",
            )
        }
    }

    /**
     * click_resume_buy event. It has the same key set as ClickCancelBuy, including content_id from
     * the room slug and the Int value position + 1. Its destination is the fixed purchase page
     * also used by ClickBuy. The payment type is a literal rather than the companion constant.
     */
    class ClickResumeBuy(
        dataView: LiveRoomAudienceDataView.Room,
        val payment: PaymentTransaction,
        val position: Int
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_resume_buy"

        private val screenName = "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        private val destination = "acme_app-live_streaming-gold_top_up-in_app-google"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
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


    /**
     * click_topgifter event. The button label becomes item_name, section_name is Top Gifter, and
     * one local string fills destination, origin and screen name. Room here is the imported nested
     * type, the same type as LiveRoomAudienceDataView.Room elsewhere.
     */
    class ClickTopGifter(
        dataView: Room,
        private val buttonLabel: String,
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_topgifter"
        override fun toBundle(): Bundle {
            val screenNameOrOrigin =
                "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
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
                "destination" to screenNameOrOrigin,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to buttonLabel,
                "origin" to screenNameOrOrigin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenNameOrOrigin,
                "section" to "",
                "section_name" to "Top Gifter"
            )
        }
    }

    /**
     * click_topup event with section_name Virtual Gift. It sends no content_price, content_tag or
     * section key. One local string fills destination, origin and screen_name, and page_type_var
     * is fixed to portrait.
     */
    class ClickTopUp(
        dataView: Room
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_topup"
        override fun toBundle(): Bundle {
            val origin = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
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
                "destination" to origin,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to origin,
                "section_name" to "Virtual Gift"
            )
        }
    }

    /**
     * click_recommendation event for a top-up suggestion. The gold values come from the
     * suggestion's gold pricing, and page_type_var follows getPageTypeVar. gold_package_sku is
     * composed here rather than read from the data: prefix, -android-, the gold amount with Gold
     * appended, a hyphen, then the final amount.
     */
    class ClickTopUpRecommendation(
        dataView: Room,
        private val dataGold: LiveSuggestionDataView.TopUp,
        private val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "click_recommendation"
        override fun toBundle(): Bundle {
            val destination = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
            val origin = destination
            // Short alias for the suggestion's gold pricing. With gold 100 and finalAmount 15000,
            // the SKU below ends in -android-100Gold-15000.
            val priceGoldData = dataGold.gold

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
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to dataGold.message,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to origin,
                "section" to "",
                "section_name" to "Suggestion Top Up - In App Purchase",
                "gold_discount" to priceGoldData.discountRate,
                "gold_final_price" to priceGoldData.finalAmount,
                "gold_package" to priceGoldData.gold,
                "gold_package_sku" to "idn_app-android-${priceGoldData.gold}Gold-${priceGoldData.finalAmount}",
                "gold_payment_type" to "google",
                "gold_point" to priceGoldData.goldPoint,
                "gold_start_price" to priceGoldData.price
            )
        }
    }

    /**
     * click_url event for a link in the chat: url is the destination, origin is empty, and
     * position is one-based text built by a string template, so 4 becomes "5". page_type_var
     * follows getPageTypeVar. TierInfoClicked sends the same event name.
     */
    class ClickUrlStreamerChat(
        dataView: Room,
        private val mode: LiveRoomMode,
        private val url: String,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName = "click_url"
        override fun toBundle(): Bundle {
            val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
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
                "destination" to url,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "${position + 1}",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Chat"
            )
        }

        companion object
    }

    
    /**
     * exit_live event built in two parts. toBundle lays out identifiers, price, type variant and
     * position, then putAll adds toShortBundle's keys. No key is in both parts, so nothing is
     * overwritten, but a key added to both would take the short bundle's value.
     * duration_since_content_start comes only from the short bundle.
     */
    class ExitLive(
        dataView: LiveRoomAudienceDataView.Room,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName = "exit_live"

        /**
         * screen_name joins the companion's dictionary constants and gives the same
         * live_streaming-live_room pattern that other events write as literals. Changing those
         * constants moves this event and CloseInAppPurchase, but not the literal ones.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "duration_since_event_start" to durationSinceEventStart,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to ((position + 1).toString()),
                "screen_name" to ("idn_app-" + DICTIONARY_LOCATION_LIVE_STREAMING + "-" + DICTIONARY_LOCATION_LIVE_ROOM +
                        "-" + room.category.name + "-" + room.roomIdentifier
                        )
            ).apply { putAll(toShortBundle()) }
        }

        /**
         * Public and usable on its own. It holds descriptive keys, all empty except creator name,
         * publish date, title and the duration since content start.
         */
        fun toShortBundle(): Bundle {
            return bundleOf(
                "content_creator_fullname" to room.streamer.name,
                "content_published_date" to publishedDate,
                "content_tag" to "",
                "content_title" to room.title,
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "item_name" to "",
                "origin" to "",

                //section
                "section" to "",
                "section_name" to "",
            )
        }
    }

    
    /**
     * close_in_app_purchase event. destination depends on where the purchase started, and origin
     * names the in-app purchase bottom sheet. The discount, final price, package and start price
     * are converted to text with toString. gold_point goes in as findExchange returns it, and the
     * SKU is read from the transaction.
     */
    class CloseInAppPurchase(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
        private val transaction: PaymentTransaction,
        purchaseSource: LivePurchaseSource
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName = "close_in_app_purchase"

        /**
         * Must stay declared above the init block, which reads it in the SUGGESTION case. Kotlin
         * runs property initializers and init blocks in declaration order.
         */
        private val screenName: String =
            "idn_app-" + DICTIONARY_LOCATION_LIVE_STREAMING + "-" + DICTIONARY_LOCATION_LIVE_ROOM + "-" + room.category.name + "-" + room.roomIdentifier
        /**
         * Declared without an initializer. The init block below assigns both values exactly once,
         * as a val requires.
         */
        private val destination: String
        private val origin: String

        init {
            // The when is used as a value, so it must cover every LivePurchaseSource case, and a
            // new source will not compile until it gets a branch. TOPUP_BOTTOMSHEET sends the
            // top-up sheet name, and SUGGESTION sends the room screen name.
            destination = when (purchaseSource) {
                LivePurchaseSource.TOPUP_BOTTOMSHEET -> "idn_app-bottomsheet-top_up_gold"

                LivePurchaseSource.SUGGESTION -> screenName
            }
            origin = "idn_app-bottomsheet-in_app_purchase"
        }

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
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to "",
                "screen_name" to screenName,

                //section
                "section" to "",
                "section_name" to "In App Purchase",

                //gold
                "gold_discount" to transaction.discountRate.toString(),
                "gold_final_price" to transaction.price.toString(),
                "gold_package" to transaction.packageAmount.amount.toString(),
                "gold_package_sku" to transaction.packageSku,
                "gold_payment_type" to "google",
                "gold_point" to transaction.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to transaction.startPrice.toString(),

                )
        }

    }

    
    /**
     * close_recommendation event for a top-up suggestion, the same event name as
     * CloseGiftRecommendation. One string serves as destination, origin and screen name. The gold
     * keys and the composed SKU follow ClickTopUpRecommendation, so 100 gold at a final amount of
     * 15000 again ends in -android-100Gold-15000.
     */
    class CloseTopUpRecommendation(
        dataView: LiveRoomAudienceDataView.Room,
        private val dataGold: LiveSuggestionDataView.TopUp,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName = "close_recommendation"

        /**
         * This single room screen string is reused for origin and screen_name in the bundle.
         */
        private val destination: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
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
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to destination,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to destination,

                //section
                "section" to "",
                "section_name" to "Suggestion Top Up - In App Purchase",

                //gold
                "gold_discount" to dataGold.gold.discountRate,
                "gold_final_price" to dataGold.gold.finalAmount,
                "gold_package" to dataGold.gold.gold,
                "gold_package_sku" to "idn_app-android-${dataGold.gold.gold}Gold-${dataGold.gold.finalAmount}",
                "gold_payment_type" to "google",
                "gold_point" to dataGold.gold.goldPoint,
                "gold_start_price" to dataGold.gold.price,
            )
        }

    }

    
    /**
     * close_recommendation event for a gift suggestion. It sends the same campaign and gift keys
     * as ClickGiftRecommendation, with the toast as origin, the room screen as destination, the
     * gift's gold value as content_price and the campaign message as item_name.
     */
    class CloseGiftRecommendation(
        dataView: LiveRoomAudienceDataView.Room,
        private val suggestionDataView: LiveSuggestionDataView.GiftCampaign,
        private val mode: LiveRoomMode,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName: String = "close_recommendation"
        /**
         * Fixed toast name, the same one ClickGiftRecommendation and ClickGiftTopUp use.
         */
        private val origin: String = "idn_app-toast-suggestion_send_gift"
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val destination: String = screenName

        override fun toBundle(): Bundle {
            return bundleOf(
                "campaign_id" to suggestionDataView.id,
                "campaign_title" to suggestionDataView.title,
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to suggestionDataView.gift.value.gold,
                "content_price_currency" to IDNCurrency.GOLD.identifier,

                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to destination,
                "device" to "android",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to suggestionDataView.message,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "platform" to "app",
                "position" to (position + 1).toString(),
                "property" to "idn",
                "screen_name" to screenName,

                //section
                "section" to "",
                "section_name" to "Suggestion Send Gift",

                //gift
                "gift_gold" to suggestionDataView.gift.value.gold,
                "gift_id" to suggestionDataView.gift.slug,
                "gift_name" to suggestionDataView.gift.name,
                "gift_point" to suggestionDataView.gift.value.points,
                "gift_size" to suggestionDataView.animationSize(),
                "gift_theme" to suggestionDataView.gift.theme.name,
                "gift_theme_id" to suggestionDataView.gift.theme.slug,
                "gift_type" to "regular",
            )
        }

    }


    // Analytics events of the live room audience screen; each event builds its own parameter bundle.

    internal class SendChat(
        dataView: LiveRoomAudienceDataView.Room,
        isBubbleChat: Boolean,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {
        /**
         * send_chat event. Origin and destination are the room screen, and page_type_var follows
         * getPageTypeVar with the passed mode.
         */
        override val eventName: String = "send_chat"
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin: String = screenName
        private val destination: String = origin
        /**
         * Chosen once at construction from isBubbleChat, which is not kept as a property: true
         * gives Bubble Chat, and false gives Chat.
         */
        private val sectionName: String = if (isBubbleChat) "Bubble Chat" else "Chat"

        /**
         * Sends the base price, currency and content type variant. It has no content_tag key, and
         * item_name, position and section are empty strings.
         */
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
    }

    /**
     * follow_user event. The profile keys describe the streamer (name, username, uuid and the
     * streamer role), while follower, following and join_date stay empty. section_name is empty,
     * which tells it apart from FollowUserMiniProfile, which sends the same event name.
     */
    internal class FollowUser(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        override val eventName: String = "follow_user"

        /**
         * origin and destination are empty strings. page_type_var follows getPageTypeVar, and the
         * base price and type variant are included.
         */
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
    }

    /**
     * follow_user event from the mini profile. It has the same keys as FollowUser, but follower
     * and following come from the FollowCountBottomSheetDataView and section_name is Mini Profile.
     */
    internal class FollowUserMiniProfile(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
        private val followData: FollowCountBottomSheetDataView
    ) : LiveRoomAudienceTracker(dataView) {
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        override val eventName: String = "follow_user"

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
    }

    /**
     * mute_user_successful event. It has the same profile layout as ClickMuteUser, with the muted
     * user's uuid, full name and message. origin, destination, section and section_name are empty.
     * page_type_var comes from getScreenName.
     */
    internal class MuteUserSuccessful(
        dataView: LiveRoomAudienceDataView.Room,
        private val mutedData: LiveMuteUserDataView,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {
        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        override val eventName: String = "mute_user_successful"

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
    }


    /**
     * send_chat_successful event. It mirrors SendChat, with the same keys and the same bubble-chat
     * choice of section name. Its properties are public here rather than private.
     */
    class SendChatSuccessful(
        dataView: Room,
        isBubbleChat: Boolean,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {

        override val eventName = "send_chat_successful"
        val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        val origin = screenName

        // destination uses origin
        val destination = origin
        /**
         * Fixed at construction: true gives Bubble Chat, false gives Chat.
         */
        val sectionName = if (isBubbleChat) "Bubble Chat" else "Chat"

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
                "item_name" to "", // always empty
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to "", // always empty
                "screen_name" to screenName,
                "section" to "", // always empty
                "section_name" to sectionName,
            )
        }
    }

    /**
     * send_gift event. Inside initializers, the constructor parameter room shadows the base
     * property, but both are the same object. gift_type is regular-sound when the gift has audio,
     * else regular. gift_size is large when the animation has a large variant, else small. exp
     * comes from the gift value.
     */
    class SendGift(
        room: Room,
        val gift: VirtualGift,
        /*"position needs a number"*/
        val position: Int,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(room) {

        override val eventName = "send_gift"
        /**
         * Destination and origin chain from this string, so all three match.
         */
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        val destination = screenName

        // origin uses destination
        val origin = destination

        /**
         * The main bundle and the extras getter share no keys, so putAll only adds. Because extras
         * is a getter, each read builds a new Bundle, and its position is one-based text.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to destination,
                "duration_since_event_start" to durationSinceEventStart,
                "origin" to origin,
                "exp" to gift.value.exp,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Virtual Gift",
                "gift_id" to gift.slug,
                "gift_type" to if (gift.isAudioAvailable) "regular-sound" else "regular",
            ).apply { putAll(extras) }
        }

        /*"position needs a number"*/
        val extras: Bundle
            get() = bundleOf(
                "content_category" to room.category.name,
                "content_creator_fullname" to room.streamer.name,
                "content_title" to room.title,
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
     * send_gift_successful event. It uses the same gift_type and gift_size rules as SendGift. Both
     * durations and content_title are in the main bundle, and the empty descriptive keys,
     * error_value and the remaining gift details are in extras. Unlike SendGift, origin,
     * destination and section_name are empty strings.
     */
    class SendGiftSuccessful(
        room: Room,
        val gift: VirtualGift,
        /*"position needs a number"*/
        val position: Int,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(room) {

        override val eventName = "send_gift_successful"
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        /**
         * The main pairs and extras share no key, so the putAll merge only adds entries. A key
         * placed in both would end up with the extras value.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category_id" to room.category.slug,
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
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "screen_name" to screenName,
                "gift_id" to gift.slug,
                "gift_type" to if (gift.isAudioAvailable) "regular-sound" else "regular",
            ).apply { putAll(extras) }
        }

        /*"position needs a number"*/
        val extras: Bundle
            get() = bundleOf(
                "content_category" to room.category.name,
                "content_creator_fullname" to room.streamer.name,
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
     * share_content event. destination and item_name come from the caller, section_name is fixed,
     * and position is one-based text. page_type_var is fixed to portrait.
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
        /**
         * Fixed section label, not derived from the destination or the item name.
         */
        val sectionName = "Bagikan"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to "", // always empty
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_tag" to "", // always empty
                "content_title" to room.title,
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


    /**
     * swipe_live event from the current room to another room in the container. The content keys
     * describe the room being left, and only destination names the target room. As a data class,
     * equality compares position and both rooms.
     */
    data class SwipeLive(
        val position: Int,
        private val currentRoom: LiveRoomAudienceDataView.Room,
        private val destinationRoom: LiveAudienceContainerDataView.Room,
    ) : LiveRoomAudienceTracker(currentRoom) {
        private val trackingName = "swipe_live"
        private val screenName = "idn_app-live_streaming-live_room-" + currentRoom.category.name + "-" + currentRoom.roomIdentifier
        private val origin = screenName
        /**
         * Built with + concatenation, so a null category on the target room becomes the text null.
         * For example, a target room r43 without a category ends in -live_room-null-r43.
         */
        private val destination = "idn_app-live_streaming-live_room-" + destinationRoom.category?.name + "-" + destinationRoom.roomIdentifier

        /**
         * Returns the fixed trackingName each time it is read.
         */
        override val eventName: String get() {
            return trackingName
        }

        /**
         * page_type_var is fixed to portrait, content_price is not sent, and position is one-based
         * text.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_username" to room.streamer.username,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "destination" to destination,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to ""
            )
        }
    }

    /**
     * topup_cancel event. The gold keys come from the PaymentTransaction as in ClickCancelBuy,
     * with content_id from the room slug and the Int value position + 1. origin, destination and
     * section_name are empty.
     */
    class TopUpCancel(
        dataView: LiveRoomAudienceDataView.Room,
        private val transaction: PaymentTransaction,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "topup_cancel"
        val screenName = "idn_app-live_streaming-live_room-" + dataView.category.name + "-" + dataView.roomIdentifier

        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_fullname" to room.streamer.name,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to "streamer",
            "content_creator_username" to room.streamer.username,
            "content_id" to room.slug,
            "content_published_date" to publishedDate,
            "content_publisher" to "idnlive",
            "content_title" to room.title,
            "content_type" to "livestream",
            "destination" to "",
            "duration_since_content_start" to durationSinceContentStart,
            "duration_since_event_start" to durationSinceEventStart,
            "origin" to "",
            "page_type" to "live_room",
            "position" to position + 1,
            "screen_name" to screenName,
            "section_name" to "",
            "gold_discount" to transaction.discountRate,
            "gold_final_price" to transaction.price,
            "gold_package" to transaction.packageAmount.amount,
            "gold_payment_type" to "google",
            "gold_point" to transaction.findExchange(IDNCurrency.POINTS),
            "gold_start_price" to transaction.startPrice,
        )
    }

    /**
     * topup_success event. The main bundle holds identifiers, durations, final price, package and
     * payment type. toExtraBundle adds the rest, including one-based position, discount, points
     * and start price. No key is in both parts, so the putAll merge only adds.
     */
    class TopUpSuccess(
        dataView: LiveRoomAudienceDataView.Room,
        val gold: GoldPackage,
        val position: Int,
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName = "topup_success"
        private val screenName = "idn_app-live_streaming-live_room-" + dataView.category.name + "-" + dataView.roomIdentifier

        override fun toBundle(): Bundle = bundleOf(
            "content_category" to room.category.name,
            "content_category_id" to room.category.slug,
            "content_creator_id" to room.streamer.uuid,
            "content_creator_role" to "streamer",
            "content_creator_username" to room.streamer.username,
            "content_id" to room.roomIdentifier,
            "content_published_date" to publishedDate,
            "content_publisher" to "idnlive",
            "content_slug" to room.slug,
            "content_type" to "livestream",
            "duration_since_content_start" to durationSinceContentStart,
            "duration_since_event_start" to durationSinceEventStart,
            "page_type" to "live_room",
            "screen_name" to screenName,
            "gold_final_price" to gold.pricing.finalPrice,
            "gold_package" to gold.pricing.gold,
            "gold_payment_type" to "google"
        ).apply { putAll(toExtraBundle()) }

        /**
         * Public and usable alone. Apart from position, page_type_var and the gold discount,
         * points and start price, every value is an empty string.
         */
        fun toExtraBundle(): Bundle {
            return bundleOf(
                "content_creator_fullname" to room.streamer.name,
                "content_rating" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_updated_date" to "",
                "destination" to "",
                "error_value" to "",
                "item_name" to "",
                "origin" to "",
                "page_type_var" to "audience-portrait",
                "position" to (position + 1).toString(),
                "section" to "",
                "section_name" to "",
                "gold_discount" to gold.pricing.discountRate,
                "gold_point" to gold.pricing.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to gold.pricing.price,
            )
        }
    }

    /**
     * Sends the click_url event name through the clickUrl field, the same name
     * ClickUrlStreamerChat uses. In the bundle, section Level under section_name Virtual Gift
     * tells the two apart. page_type_var follows getPageTypeVar, and position is one-based text.
     */
    class TierInfoClicked(
        room: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
        private val announcement: GiftsDataView.Announcement,
        private val position: Int
    ) : LiveRoomAudienceTracker(room) {
        private val clickUrl = "click_url"
        private val screenName = "idn_app-live_streaming-live_room-" + room.category.name + "-" + room.roomIdentifier

        override fun toBundle(): Bundle {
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
                "destination" to "", // the announcement carries no link
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "", // nor an item name
                "origin" to screenName,
                "page_type" to "live_room",
                "page_type_var" to getPageTypeVar(mode),
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "Level",
                "section_name" to "Virtual Gift"
            )
        }

        /**
         * A getter over clickUrl, so declaring it after toBundle has no effect on its value.
         */
        override val eventName: String get() {
            return clickUrl
        }
    }

    /**
     * view_appreciation event. position comes from the love-letter event's rank rather than from a
     * caller index. The gift keys are fixed texts describing a top-gifter appreciation with zero
     * gold and points. page_type_var comes from getScreenName.
     */
    class ViewAppreciation (
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
        val event: LiveLoveLetterEvent,
        account: Account
    ) : LiveRoomAudienceTracker(
        dataView
    ) {
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        val destination: String = screenName
        val origin: String = destination

        override val eventName = "view_appreciation"

        override fun toBundle(): Bundle {
            // Ranks 1 to 3 map to the Ints 1, 2 and 3, already one-based, so no +1 is applied. Any
            // other type gives null, which bundleOf stores as a null entry under position. This
            // event sends an Int position, unlike the text positions most events send.
            val position = when (event.type) {
                LiveLoveLetterEvent.Type.RANK_1 -> 1
                LiveLoveLetterEvent.Type.RANK_2 -> 2
                LiveLoveLetterEvent.Type.RANK_3 -> 3
                else -> null
            }
            return bundleOf(
                "destination" to destination,
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to position,
                "screen_name" to screenName,
                "section_name" to "Appreciation"
            ).apply { putAll(toExtraBundle()) }
        }

        /**
         * Holds the content keys and the fixed appreciation gift values. It shares no key with
         * toBundle's own pairs, so putAll only adds.
         */
        fun toExtraBundle(): Bundle {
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
                "content_rating" to "",
                "content_slug" to room.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "item_name" to "",
                "section" to "",
                "gift_gold" to "0",
                "gift_id" to "appreciation-topgifter",
                "gift_name" to "Appreciation Top Gifter",
                "gift_point" to "0",
                "gift_size" to "large",
                "gift_theme" to "Appreciation Top Gifter",
                "gift_theme_id" to "appreciation-topgifter",
                "gift_type" to "appreciaiton-topgifter",
            )
        }
    }

    /**
     * view_recommendation event for a gift suggestion. It sends the campaign and gift keys as in
     * ClickGiftRecommendation, but origin and destination are empty. ViewTopUpRecommendation sends
     * the same event name.
     */
    class ViewGiftRecommendation (
        dataView: LiveRoomAudienceDataView.Room,
        suggestionDataView: LiveSuggestionDataView.GiftCampaign,
        val mode: LiveRoomMode,
        val position: Int
    ) : LiveRoomAudienceTracker(
        dataView
    ) {
        /**
         * Alias for the constructor argument, which is not itself a property, so toBundle reads
         * the campaign through this name.
         */
        val giftCampaign = suggestionDataView
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override val eventName = "view_recommendation"

        override fun toBundle(): Bundle {
            return bundleOf(
                "campaign_id" to giftCampaign.id,
                "campaign_title" to giftCampaign.title,
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to giftCampaign.gift.value.gold,
                "content_price_currency" to IDNCurrency.GOLD.identifier,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to "",
                "device" to "android",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to giftCampaign.message,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "platform" to "app",
                "position" to (position + 1).toString(),
                "property" to "idn",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Suggestion Send Gift",
                "gift_gold" to giftCampaign.gift.value.gold,
                "gift_id" to giftCampaign.gift.slug,
                "gift_name" to giftCampaign.gift.name,
                "gift_point" to giftCampaign.gift.value.points,
                "gift_size" to giftCampaign.animationSize(),
                "gift_theme" to giftCampaign.gift.theme.name,
                "gift_theme_id" to giftCampaign.gift.theme.slug,
                "gift_type" to "regular"
            )
        }
    }

    /**
     * view_in_app_purchase event. The gold keys come from GoldPackage.Pricing: discount, final
     * price, package and start price are converted to text, the SKU is the pricing's productId,
     * and gold_point is the pricing's exchange for POINTS. page_type_var comes from getScreenName.
     */
    class ViewInAppPurchase (
        dataView: LiveRoomAudienceDataView.Room,
        val goldPricing: GoldPackage.Pricing,
        val mode: LiveRoomMode
    ): LiveRoomAudienceTracker(
        dataView
    ) {
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override val eventName = "view_in_app_purchase"

        override fun toBundle(): Bundle {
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
                "section_name" to "In App Purchase",
                "gold_discount" to goldPricing.discountRate.toString(),
                "gold_final_price" to goldPricing.finalPrice.toString(),
                "gold_package" to goldPricing.gold.toString(),
                "gold_package_sku" to goldPricing.productId,
                "gold_payment_type" to "google",
                "gold_point" to goldPricing.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to goldPricing.price.toString()
            )
        }
    }

    /**
     * view_end_live event. page_type stays live_room, and page_type_var is fixed to portrait.
     */
    class ViewEndLive (
        dataView: LiveRoomAudienceDataView.Room
    ) : LiveRoomAudienceTracker(
        dataView
    ) {
        /**
         * Uses the live_room_end segment, matching what ClickExit reports for an ended room, so
         * the two events name the same page.
         */
        val screenName = "idn_app-live_streaming-live_room_end-${room.category.name}-${room.roomIdentifier}"
        override val eventName = "view_end_live"

        override fun toBundle(): Bundle {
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
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to ""
            )
        }
    }

    /**
     * view_onboarding_feature event. labels goes straight to item_name, so a null label is stored
     * as a null entry rather than an empty string. section is bottomsheet, section_name is What's
     * New, and page_type_var comes from getScreenName.
     */
    class ViewOnboardingFeature(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
        val labels: String?,
    ) : LiveRoomAudienceTracker(dataView) {
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName = "view_onboarding_feature"

        override fun toBundle(): Bundle {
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
                "content_publisher" to "acmelive",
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
                "device" to "android",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to labels,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "platform" to "app",
                "property" to "acme",
                "position" to "",
                "screen_name" to screenName,
                "section" to "bottomsheet",
                "section_name" to "What's New",
            )
        }
    }

    /**
     * view_pause_live event. It sends the same keys and values as ViewResumeLive and ViewMuteLive;
     * only eventName differs. origin, destination and position are empty, and page_type_var
     * follows getScreenName.
     */
    class ViewPauseLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName = "view_pause_live"

        override fun toBundle(): Bundle {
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
                "content_publisher" to "acmelive",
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

    /**
     * view_resume_live event. Its bundle matches ViewPauseLive's, and only eventName differs.
     */
    class ViewResumeLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName = "view_resume_live"

        override fun toBundle(): Bundle {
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
                "content_publisher" to "acmelive",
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

    /**
     * view_mute_live event. Its bundle matches ViewPauseLive and ViewResumeLive, apart from the
     * event name.
     */
    class ViewMuteLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName = "view_mute_live"

        override fun toBundle(): Bundle {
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
                "content_publisher" to "acmelive",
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

    /**
     * view_topgifter event. It uses the button label as item_name and section_name Top Gifter,
     * like ClickTopGifter, but origin and destination are empty.
     */
    class ViewTopGifter(
        dataView: LiveRoomAudienceDataView.Room,
        val buttonLabel: String,
    ) : LiveRoomAudienceTracker(dataView) {
        override val eventName: String = "view_topgifter"

        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"


        override fun toBundle(): Bundle {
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
                "content_publisher" to "acmelive",
                "content_slug" to room.slug,
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to buttonLabel,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Top Gifter",
            )
        }
    }

    /**
     * watch_live event. duration_since_event_start is sent as the Int 0 rather than
     * durationSinceEventStart, and no page_type_var key is sent. The String property below shadows
     * the Int constructor argument, so toBundle sends the text computed at construction.
     */
    class WatchLive(
        dataView: LiveRoomAudienceDataView.Room,
        position: Int,
    ) : LiveRoomAudienceTracker(dataView) {

        // 1-based position (the room data view holds no flag to hide it)
        private val position: String =
            (position + 1).toString()

        override val eventName: String = "watch_live"

        /**
         * Four keys that always hold empty strings, merged last by putAll. None of them is in
         * toBundle's own pairs, so nothing is overwritten.
         */
        fun getEmptyParams(): Bundle {
            return bundleOf(
                "content_updated_date" to "",
                "content_tag" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
            )
        }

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
            ).apply { putAll(getEmptyParams()) }
        }
    }

    /**
     * view_topup event with section_name Top up Gold. origin and destination are empty, and no
     * content_price or content_tag key is sent.
     */
    class ViewTopUp(
        dataView: LiveRoomAudienceDataView.Room,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override val eventName: String = "view_topup"

        override fun toBundle(): Bundle {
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
     * view_recommendation event for a top-up suggestion. It uses the same gold keys and composed
     * SKU as ClickTopUpRecommendation, with origin and destination empty and the suggestion's
     * message as item_name.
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
         * page_type_var follows getPageTypeVar, so landscape gives audience-landscape. The gold
         * values keep the types the suggestion's gold pricing exposes.
         */
        override fun toBundle(): Bundle {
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
                "page_type_var" to getPageTypeVar(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Suggestion Top Up - In App Purchase",
                "gold_discount" to suggestionData.gold.discountRate,
                "gold_final_price" to suggestionData.gold.finalAmount,
                "gold_package" to suggestionData.gold.gold,
                "gold_package_sku" to "idn_app-android-${suggestionData.gold.gold}Gold-${suggestionData.gold.finalAmount}",
                "gold_payment_type" to "google",
                "gold_point" to suggestionData.gold.goldPoint,
                "gold_start_price" to suggestionData.gold.price,
            )
        }
    }

    /**
     * view_unmute_live event. It sends the same keys as ViewMuteLive, with page_type_var from
     * getScreenName and empty origin, destination and position.
     */
    class ViewUnmuteLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        /**
         * A getter returning fixed text, so no value is stored on the object.
         */
        override val eventName: String
            get() = "view_unmute_live"

        override fun toBundle(): Bundle {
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

    /**
     * Private, so only this class and its nested classes can use these constants and
     * getPageTypeVar. Many events write the same texts as literals, so changing a constant reaches
     * only the events that name it.
     */
    private companion object {
        private const val CONTENT_CREATOR_ROLE_LIVE_STREAM = "streamer"
        private const val CONTENT_TYPE_LIVE_STREAM = "livestream"
        private const val PAGE_TYPE_VAR_AUDIENCE_PORTRAIT = "audience-portrait"
        private const val PAYMENT_TYPE_GOOGLE = "google"
        private const val DICTIONARY_LOCATION_LIVE_ROOM = "live_room"
        private const val DICTIONARY_LOCATION_LIVE_STREAMING = "live_streaming"

        /**
         * Maps the mode to the hyphenated audience labels. It is used by the chat, follow, exit,
         * gift click, URL, top-up suggestion and tier events. It has no else, so a new
         * LiveRoomMode case needs a branch here as well as in getScreenName.
         */
        fun getPageTypeVar(mode: LiveRoomMode) = when (mode) {
            LiveRoomMode.LANDSCAPE -> "audience-landscape"
            LiveRoomMode.PIP -> "audience-pip"
            LiveRoomMode.PORTRAIT -> PAGE_TYPE_VAR_AUDIENCE_PORTRAIT
        }
    }
}
