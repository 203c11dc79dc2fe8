package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.LivePurchaseSource
import media.idn.live.presentation.room.animationSize
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

/**
 * A sealed hierarchy, so these four events are the only kinds. Each subclass supplies its own
 * event name and bundle keys and shares the room fields.
 */
sealed class LiveRoomAudienceTracker(
    val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {

    val durationSinceContentStart: Long? = null
    val durationSinceEventStart: Long? = null
    val publishedDate: String? = null
    val contentPrice: String? = null
    val contentPriceCurrency: String? = null
    val contentTypeVar: String? = null

    
    class ExitLive(
        dataView: LiveRoomAudienceDataView.Room,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {

        override fun getEventName(): String = "exit_live"

        /**
         * bundleOf stores each value by its runtime type. Nullable fields such as contentPrice go
         * in as null entries, not missing keys.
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
            )
        }

        /**
         * Holds keys that toBundle leaves out, so the two bundles do not overlap. Blank strings
         * still write each key with an empty value.
         */
        override fun toShortBundle(): Bundle {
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

    
    class CloseInAppPurchase(
        dataView: LiveRoomAudienceDataView.Room,
        private val mode: LiveRoomMode,
        private val transaction: PaymentTransaction,
        purchaseSource: LivePurchaseSource
    ) : LiveRoomAudienceTracker(dataView) {

        override fun getEventName(): String = "close_in_app_purchase"

        /**
         * Reads room from the base class, which is already set before any subclass initializer
         * runs. For category "Music" and room "abc" this gives
         * "idn_app-live_streaming-live_room-Music-abc".
         */
        private val screenName: String =
            "idn_app-" + DICTIONARY_LOCATION_LIVE_STREAMING + "-" + DICTIONARY_LOCATION_LIVE_ROOM + "-" + room.category.name + "-" + room.roomIdentifier
        private val destination: String
        private val origin: String

        /**
         * Runs after screenName is assigned, because property initializers and init blocks run in
         * declaration order. Moving screenName below this block would leave destination null for
         * SUGGESTION.
         */
        init {
            // Used as an expression, this `when` must cover every LivePurchaseSource, so a new
            // source will not compile until it gets a destination.
            destination = when (purchaseSource) {
                LivePurchaseSource.TOPUP_BOTTOMSHEET -> "idn_app-bottomsheet-top_up_gold"

                LivePurchaseSource.SUGGESTION -> screenName
            }
            origin = "idn_app-bottomsheet-in_app_purchase"
        }

        /**
         * The gold values are turned into strings here, while CloseTopUpRecommendation passes the
         * raw values. A consumer reading the same key gets a different Bundle type depending on
         * the event.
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

    
    class CloseTopUpRecommendation(
        dataView: LiveRoomAudienceDataView.Room,
        private val dataGold: LiveSuggestionDataView.TopUp,
        private val mode: LiveRoomMode
    ) : LiveRoomAudienceTracker(dataView) {

        override fun getEventName(): String = "close_recommendation"

        /**
         * Spells out the same screen name as the companion constants build elsewhere, so the two
         * must change together. It reads dataView, which is the same object as room.
         */
        private val destination: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        /**
         * One screen-name string serves as origin, destination and screen_name, because the
         * recommendation is closed without leaving the room.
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
                "gold_package" to dataGold.gold.goldAmount,
                "gold_package_sku" to "idn_app-android-${dataGold.gold.goldAmount}Gold-${dataGold.gold.finalAmount}",
                "gold_payment_type" to "google",
                "gold_point" to dataGold.gold.goldPoint,
                "gold_start_price" to dataGold.gold.price,
            )
        }

    }

    
    /**
     * Position is turned from zero-based to one-based when written, so an index of 0 is sent as
     * "1".
     */
    class CloseGiftRecommendation(
        dataView: LiveRoomAudienceDataView.Room,
        private val suggestionDataView: LiveSuggestionDataView.GiftCampaign,
        private val mode: LiveRoomMode,
        private val position: Int
    ) : LiveRoomAudienceTracker(dataView) {

        /**
         * Works although eventName is declared below, since the base constructor never calls
         * getEventName. If it ever did, this would return null before eventName is initialized.
         */
        override fun getEventName(): String = eventName
        private val eventName: String = "close_recommendation"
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
                "content_price" to suggestionDataView.gift.price.gold,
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
                "gift_gold" to suggestionDataView.gift.price.gold,
                "gift_id" to suggestionDataView.gift.id,
                "gift_name" to suggestionDataView.gift.name,
                "gift_point" to suggestionDataView.gift.price.point,
                "gift_size" to animationSize(suggestionDataView),
                "gift_theme" to suggestionDataView.gift.theme.name,
                "gift_theme_id" to suggestionDataView.gift.theme.id,
                "gift_type" to "regular",
            )
        }

    }

    /**
     * Only ExitLive and CloseInAppPurchase build the screen name from these constants. The other
     * two events hard-code the same text.
     */
    companion object {
        private const val DICTIONARY_LOCATION_LIVE_ROOM = "live_room"
        private const val DICTIONARY_LOCATION_LIVE_STREAMING = "live_streaming"
    }
}
