/*
 * Builds analytics event payloads for the paid live-room preview screen and its gold top-up and
 * in-app purchase flow. An abstract base holds the room and derives the shared values: the
 * formatted publish date, the price string, the payment type and a status label. Each nested
 * subclass fixes an event name and assembles a Bundle from those shared values, its own
 * constructor arguments and constant keys. A caller builds one subclass per user action and reads
 * eventName and toBundle; ClickLive and TopUpSuccess also move some keys into a separate
 * toExtraBundle.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.LivePurchaseSource
import media.idn.live.presentation.plus.LivePlusPreviewDataView
import media.idn.live.presentation.plus.LivePlusPreviewViewState

/**
 * Base for every preview-room event; the room passed here is the only source of the content_*
 * keys, and subclasses read it through this property rather than their own dataView parameter.
 */
abstract class LivePlusPreviewTracker(
    val room: LivePlusPreviewDataView.Room
) : ITrackerEvent {

    companion object

    /**
     * Event carrying the room's content fields plus an item_name that names the call-to-action
     * shown for the viewer's current status.
     */
    class PreviewLive(
        dataView: LivePlusPreviewDataView.Room,
        private val status: LivePlusPreviewViewState.Status
    ) : LivePlusPreviewTracker(dataView) {
        override val eventName: String = "preview_live"

        /**
         * Screen identifier built from category name and room identifier; for a category named
         * Music and room id abc123 it yields idn_app-live_streaming-preview_room-Music-abc123. The
         * same pattern is repeated in every subclass, so a change to the format must be made in
         * each one.
         */
        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * item_name comes from getStatusLabel and can be null for a status without a label, in
         * which case bundleOf stores a null value under that key. The keys with empty strings are
         * always sent, with an empty value.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_role", "streamer"),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_published_date", publishedDate),
                Pair("content_publisher", "idnlive"),
                Pair("content_slug", room.slug),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("destination", ""),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("item_name", getStatusLabel(status)),
                Pair("origin", ""),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", ""),
                Pair("screen_name", screenName),
                Pair("section", ""),
                Pair("section_name", ""),
            )
        }
    }

    /**
     * Event for tapping the watch button; item_name is a fixed label rather than one derived from
     * status, since this subclass takes no status.
     */
    class ClickLive(dataView: LivePlusPreviewDataView.Room) : LivePlusPreviewTracker(dataView) {
        override val eventName: String = "click_live"

        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Origin and destination both equal the preview screen name, so the event records a tap
         * that starts and ends on the same screen.
         */
        private val origin = screenName
        private val destination = screenName

        /**
         * Unlike the other subclasses, this bundle leaves out content_tag and both duration keys;
         * those three are returned only by toExtraBundle.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_role", "streamer"),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_published_date", publishedDate),
                Pair("content_publisher", "idnlive"),
                Pair("content_slug", room.slug),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("destination", destination),
                Pair("item_name", "Tonton Sekarang"),
                Pair("origin", origin),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", ""),
                Pair("screen_name", screenName),
                Pair("section", ""),
                Pair("section_name", "")
            )
        }

        /**
         * Holds the three keys that toBundle leaves out, each with an empty value; a caller
         * wanting the full key set must read both bundles.
         */
        fun toExtraBundle(): Bundle {
            return bundleOf(
                Pair("content_tag", ""),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", "")
            )
        }
    }

    /**
     * Event for the ticket purchase action; it carries the status label like PreviewLive, but with
     * a navigation path filled in.
     */
    class BuyTicket(
        dataView: LivePlusPreviewDataView.Room,
        private val status: LivePlusPreviewViewState.Status
    ) : LivePlusPreviewTracker(dataView) {
        override val eventName: String = "buy_ticket"

        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        /**
         * Destination points at the purchase-success screen for the same category and room, built
         * with the same suffix as screenName.
         */
        private val destination = "idn_app-live_streaming-purchase_success-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_role", "streamer"),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_published_date", publishedDate),
                Pair("content_publisher", "idnlive"),
                Pair("content_slug", room.slug),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("destination", destination),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("item_name", getStatusLabel(status)),
                Pair("origin", origin),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", ""),
                Pair("screen_name", screenName),
                Pair("section", ""),
                Pair("section_name", ""),
            )
        }
    }

    /**
     * Event for showing the gold top-up section; origin, destination and item_name stay empty and
     * only section_name is set to the section's label.
     */
    class ViewTopUp(dataView: LivePlusPreviewDataView.Room) : LivePlusPreviewTracker(dataView) {
        override val eventName: String = "view_topup"

        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_role", "streamer"),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_published_date", publishedDate),
                Pair("content_publisher", "idnlive"),
                Pair("content_slug", room.slug),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("destination", ""),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("item_name", ""),
                Pair("origin", ""),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", ""),
                Pair("screen_name", screenName),
                Pair("section", ""),
                Pair("section_name", "Top up Gold"),
            )
        }
    }

    /**
     * Event for tapping the top-up button; the item_name value matches the section_name that
     * ViewTopUp sends, so both events name the same section.
     */
    class ClickTopUp(
        dataView: LivePlusPreviewDataView.Room,
    ) : LivePlusPreviewTracker(dataView) {
        override val eventName: String = "click_topup"

        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Destination and origin are both the preview screen name.
         */
        private val destination = screenName
        private val origin = screenName

        override fun toBundle(): Bundle {
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_role", "streamer"),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_published_date", publishedDate),
                Pair("content_publisher", "idnlive"),
                Pair("content_slug", room.slug),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("destination", destination),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("item_name", "Top up Gold"),
                Pair("origin", origin),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", ""),
                Pair("screen_name", screenName),
                Pair("section", ""),
                Pair("section_name", ""),
            )
        }

    }

    /**
     * Event for showing a single gold package in the in-app purchase sheet; the package fields
     * come from the pricing passed in, not from the room.
     */
    class ViewInAppPurchase(
        dataView: LivePlusPreviewDataView.Room,
        private val goldPricing: GoldPackage.Pricing
    ) : LivePlusPreviewTracker(dataView) {
        override val eventName: String = "view_in_app_purchase"

        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        override fun toBundle(): Bundle {
            // Adds subcategory, rating and updated-date keys with empty values, and converts the
            // numeric pricing fields to strings through templates, so the gold_* values are text
            // here even though ClickBuy sends the same fields without conversion. gold_point holds
            // whatever findExchange returns for POINTS, unconverted.
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_role", "streamer"),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_publisher", "idnlive"),
                Pair("content_published_date", publishedDate),
                Pair("content_rating",""),
                Pair("content_slug", room.slug),
                Pair("content_subcategory", ""),
                Pair("content_subcategory_id", ""),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("content_updated_date", ""),
                Pair(
                    "destination",
                    ""
                ),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("item_name", ""),
                Pair("origin", ""),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", ""),
                Pair("screen_name", screenName),
                Pair("section", ""),
                Pair("section_name", "In App Purchase"),
                Pair("gold_discount", "${goldPricing.discountRate}"),
                Pair("gold_final_price", "${goldPricing.finalPrice}"),
                Pair("gold_package", "${goldPricing.gold}"),
                Pair("gold_package_sku", goldPricing.productId),
                Pair("gold_payment_type", "google"),
                Pair("gold_point", goldPricing.findExchange(IDNCurrency.POINTS)),
                Pair("gold_start_price", "${goldPricing.price}")
            )
        }
    }

    /**
     * Event for closing the in-app purchase sheet; its gold fields come from the completed payment
     * transaction instead of a package's pricing.
     */
    class CloseInAppPurchase(
        dataView: LivePlusPreviewDataView.Room,
        private val transaction: PaymentTransaction,
        purchaseSource: LivePurchaseSource
    ) : LivePlusPreviewTracker(dataView) {
        override val eventName: String = "close_in_app_purchase"

        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Origin is always the in-app purchase bottom sheet, whatever purchaseSource is.
         */
        private val origin = "idn_app-bottomsheet-in_app_purchase"
        /**
         * Destination depends on where the purchase began: TOPUP_BOTTOMSHEET returns to the top-up
         * bottom sheet, SUGGESTION returns to this preview screen, and any other source leaves it
         * empty.
         */
        private val destination = when (purchaseSource) {
            LivePurchaseSource.TOPUP_BOTTOMSHEET -> "idn_app-bottomsheet-top_up_gold"
            LivePurchaseSource.SUGGESTION -> screenName
            else -> ""
        }

        override fun toBundle(): Bundle {
            // Transaction fields map onto the same gold_* keys as ViewInAppPurchase: price feeds
            // gold_final_price, startPrice feeds gold_start_price, and the package amount feeds
            // gold_package, so the two events can be compared key by key.
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_role", "streamer"),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_publisher", "idnlive"),
                Pair("content_published_date", publishedDate),
                Pair("content_rating",""),
                Pair("content_slug", room.slug),
                Pair("content_subcategory", ""),
                Pair("content_subcategory_id", ""),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("content_updated_date", ""),
                Pair(
                    "destination",
                    destination
                ),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("item_name", ""),
                Pair("origin", origin),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", ""),
                Pair("screen_name", screenName),
                Pair("section", ""),
                Pair("section_name", "In App Purchase"),
                Pair("gold_discount", "${transaction.discountRate}"),
                Pair("gold_final_price", "${transaction.price}"),
                Pair("gold_package", "${transaction.packageAmount.amount}"),
                Pair("gold_package_sku", transaction.packageSku),
                Pair("gold_payment_type", "google"),
                Pair("gold_point", transaction.findExchange(IDNCurrency.POINTS)),
                Pair("gold_start_price", "${transaction.startPrice}")
            )
        }
    }

    /**
     * Event for tapping buy on a gold package in the top-up list; position is the package's index
     * in that list.
     */
    class ClickBuy(
        dataView: LivePlusPreviewDataView.Room,
        private val gold: GoldPackage,
        private val position: Int
    ) : LivePlusPreviewTracker(dataView) {

        override val eventName: String = "click_buy"
        /**
         * Package identifier built from gold amount and final price; a package of 100 gold with a
         * final price of 15000 gives idn_app-android-100Gold-15000. It is built locally rather
         * than taken from the pricing's productId.
         */
        private val goldSku = "idn_app-android-${gold.pricing.gold}Gold-${gold.pricing.finalPrice}"
        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        /**
         * Destination is a fixed Google in-app top-up screen, independent of the room.
         */
        private val destination = "idn_app-live_streaming-gold_top_up-in_app-google"

        override fun toBundle(): Bundle {
            // The gold_* values are passed with their own types rather than as strings, and there
            // is no section key in this bundle. Position is shifted to one-based, so index 0 is
            // sent as 1.
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_role", "streamer"),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_published_date", publishedDate),
                Pair("content_publisher", "idnlive"),
                Pair("content_slug", room.slug),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("destination", destination),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("item_name", ""),
                Pair("origin", origin),
                Pair("page_type", "live_room"),
                Pair("page_type_var", ""),
                Pair("position", "${position + 1}"),
                Pair("screen_name", screenName),
                Pair("section_name", "Top up Gold"),
                Pair("gold_discount", gold.pricing.discountRate),
                Pair("gold_final_price", gold.pricing.finalPrice),
                Pair("gold_package", gold.pricing.gold),
                Pair("gold_package_sku", goldSku),
                Pair("gold_payment_type", "google"),
                Pair("gold_point", gold.pricing.findExchange(IDNCurrency.POINTS)),
                Pair("gold_start_price", gold.pricing.price)
            )
        }
    }

    /**
     * Event for a completed gold top-up; it builds the same local package identifier as ClickBuy
     * and also shifts position to one-based.
     */
    class TopUpSuccess(
        dataView: LivePlusPreviewDataView.Room,
        private val gold: GoldPackage,
        private val position: Int
    ) : LivePlusPreviewTracker(dataView) {

        override val eventName: String = "topup_success"

        private val screenName = "idn_app-live_streaming-preview_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val goldSku = "idn_app-android-${gold.pricing.gold}Gold-${gold.pricing.finalPrice}"

        /**
         * Carries the core content and gold keys only; creator full name, title, position,
         * discount, points and start price are sent through toExtraBundle.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                Pair("content_category", room.category.name),
                Pair("content_category_id", room.category.slug),
                Pair("content_creator_id", room.streamer.uuid),
                Pair("content_creator_role", "streamer"),
                Pair("content_creator_username", room.streamer.username),
                Pair("content_id", room.roomIdentifier),
                Pair("content_price", price),
                Pair("content_price_currency", room.price.currency.identifier),
                Pair("content_published_date", publishedDate),
                Pair("content_publisher", "idnlive"),
                Pair("content_slug", room.slug),
                Pair("content_type", "livestream"),
                Pair("content_type_var", paymentType),
                Pair("duration_since_content_start", ""),
                Pair("duration_since_event_start", ""),
                Pair("page_type", "live_room"),
                Pair("screen_name", screenName),
                Pair("gold_final_price", gold.pricing.finalPrice),
                Pair("gold_package", gold.pricing.gold),
                Pair("gold_package_sku", goldSku),
                Pair("gold_payment_type", "google")
            )
        }

        /**
         * Holds the keys that toBundle leaves out, including error_value, which only this event
         * sends; a caller wanting the full key set must read both bundles.
         */
        fun toExtraBundle(): Bundle {
            return bundleOf(
                Pair("content_creator_fullname", room.streamer.name),
                Pair("content_rating",""),
                Pair("content_subcategory", ""),
                Pair("content_subcategory_id", ""),
                Pair("content_tag", ""),
                Pair("content_title", room.title),
                Pair("content_updated_date", ""),
                Pair("destination", ""),
                Pair("error_value", ""),
                Pair("item_name", ""),
                Pair("origin", ""),
                Pair("page_type_var", ""),
                Pair("position", "${position + 1}"),
                Pair("section", ""),
                Pair("section_name", ""),
                Pair("gold_discount", gold.pricing.discountRate),
                Pair("gold_point", gold.pricing.findExchange(IDNCurrency.POINTS)),
                Pair("gold_start_price", gold.pricing.price)
            )
        }
    }

    /**
     * Null when the room has no liveAt value, and bundleOf then stores null under
     * content_published_date. Otherwise the value is year-month-day followed by 24-hour time with
     * seconds. It is computed once in the base constructor, before any subclass property, which
     * works because it depends only on room.
     */
    val publishedDate = room.liveAt?.formatDate(pattern = "yyyy-MM-dd HH:mm:ss")
    /**
     * Price amount as a string, computed once at construction, so the content_price value is text
     * in every event.
     */
    val price = room.price.amount.toString()
    /**
     * Maps the viewer's preview status to the label sent as item_name; any status outside the five
     * listed falls to the else branch and returns null.
     */
    fun getStatusLabel(status: LivePlusPreviewViewState.Status): String? {
        return when (status) {
            LivePlusPreviewViewState.Status.Guest -> "Login Dulu Yuk!"
            // The ticket label interpolates the raw amount, so a room priced at 50 produces Beli
            // dengan 50.
            LivePlusPreviewViewState.Status.TicketAvailable -> "Beli dengan ${room.price.amount}"
            LivePlusPreviewViewState.Status.TicketSoldOut -> "Tiket Habis"
            LivePlusPreviewViewState.Status.GoldInsufficient -> "Top Up Gold"
            LivePlusPreviewViewState.Status.Purchased -> "Tonton Sekarang"
            else -> null
        }
    }

    /**
     * Recomputed on each read: a room with a scheduledAt value is reported as paid_schedule, one
     * without as paid_live.
     */
    val paymentType: String
        get() = if (room.scheduledAt != null) "paid_schedule" else "paid_live"
}
