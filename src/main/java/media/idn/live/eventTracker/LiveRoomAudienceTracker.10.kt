package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.account.Account
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.animationSize
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

/**
 * Base for live room audience analytics events. Each subclass reads the room's category, streamer,
 * slug and title to build its bundles.
 */
sealed class LiveRoomAudienceTracker (
    val room: LiveRoomAudienceDataView.Room
) : ITrackerEvent {

    /**
     * Shared content fields that subclasses copy into their bundles as they stand. A null here is
     * stored as a null value under its key.
     */
    val durationSinceContentStart: Long?
    val durationSinceEventStart: Long?
    val publishedDate: String?
    val contentPrice: String?
    val contentPriceCurrency: String?
    val contentTypeVar: String?

    class ViewAppreciation (
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
        val event: LiveLoveLetterEvent,
        account: Account
    ) : LiveRoomAudienceTracker(
        dataView
    ) {
        // Built from the category name and room identifier, e.g. category "music" and room "abc"
        // give "idn_app-live_streaming-live_room-music-abc".
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        // The appreciation is viewed inside the room, so destination and origin both report the
        // room screen name.
        val destination: String = screenName
        val origin: String = destination

        override fun getEventName(): String = "view_appreciation"

        override fun toBundle(): Bundle {
            // Only the three rank types map to a position of 1 to 3. Any other type leaves the
            // position null.
            val position = when (event.type) {
                LiveLoveLetterEvent.Type.RANK_1 -> 1
                LiveLoveLetterEvent.Type.RANK_2 -> 2
                LiveLoveLetterEvent.Type.RANK_3 -> 3
                else -> null
            }
            // Nullable values such as position and the durations are stored as null under their
            // keys rather than dropped.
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
            )
        }

        // The gift fields are fixed values because this event does not come from a chosen gift.
        // Gold and point are always "0" and the size is always "large".
        override fun toExtraBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.fullname,
                "content_creator_id" to room.streamer.id,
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
     * The position given here is zero-based and is reported one-based in the bundle.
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
         * The campaign's gift supplies the gift fields and also the content price for this event.
         */
        val giftCampaign = suggestionDataView
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override fun getEventName() = "view_recommendation"

        /**
         * Unlike the other events, content_price is the gift's gold price and
         * content_price_currency is always the gold currency identifier.
         */
        override fun toBundle(): Bundle {
            // Position is shifted and sent as a string, e.g. index 0 is reported as "1".
            return bundleOf(
                "campaign_id" to giftCampaign.id,
                "campaign_title" to giftCampaign.title,
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.fullname,
                "content_creator_id" to room.streamer.id,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to giftCampaign.gift.price.gold,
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
                "gift_gold" to giftCampaign.gift.price.gold,
                "gift_id" to giftCampaign.gift.id,
                "gift_name" to giftCampaign.gift.name,
                "gift_point" to giftCampaign.gift.price.point,
                "gift_size" to giftCampaign.animationSize(),
                "gift_theme" to giftCampaign.gift.theme.name,
                "gift_theme_id" to giftCampaign.gift.theme.id,
                "gift_type" to "regular"
            )
        }
    }

    /**
     * Reports a gold package offer shown in the room. Package amounts and prices are sent as
     * strings.
     */
    class ViewInAppPurchase (
        dataView: LiveRoomAudienceDataView.Room,
        val goldPricing: GoldPackage.Pricing,
        val mode: LiveRoomMode
    ): LiveRoomAudienceTracker(
        dataView
    ) {
        val screenName = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"

        override fun getEventName() = "view_in_app_purchase"

        /**
         * Discount, final price, start price and gold amount come straight from the pricing
         * through toString. gold_payment_type is fixed to "google".
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.id,
                "content_creator_username" to room.streamer.username,
                "content_creator_fullname" to room.streamer.fullname,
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

    class ViewEndLive (
        dataView: LiveRoomAudienceDataView.Room
    ) : LiveRoomAudienceTracker(
        dataView
    ) {
        /**
         * The "live_room_end" segment keeps the end screen apart from the in-room screen name used
         * by the other events.
         */
        val screenName = "idn_app-live_streaming-live_room_end-${room.category.name}-${room.roomIdentifier}"
        val eventName = "view_end_live"

        /**
         * Returns the stored eventName property, so the event name has a single source.
         */
        override fun getEventName() = eventName

        /**
         * This event takes no mode, so page_type_var is fixed to "audience-portrait", and
         * content_price and content_type_var are sent empty.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.fullname,
                "content_creator_id" to room.streamer.id,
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
}
