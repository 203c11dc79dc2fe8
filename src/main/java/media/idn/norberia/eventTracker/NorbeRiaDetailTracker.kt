/*
 * Builds the analytics events for a series' detail screens. Each subclass gives an event name and
 * a Bundle of parameters. The player's events start from seriesBundle (page type, series id, slug,
 * title and the episode's part) and add their own keys with apply. ClickSeries builds its own
 * bundle from a recommendation item instead.
 */
package media.idn.norberia.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.NorbeRiaPurchaseStatus
import media.idn.norberia.presentation.detail.NorbeRiaPurchaseType
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView

/** Analytics events of a series' detail (player and info sheet). */
sealed class NorbeRiaDetailTracker : ITrackerEvent {

    /** A recommended series tapped in the info sheet; [position] is its place in the list. */
    data class ClickSeries(
        val item: NorbeRiaRecommendationDataView.Item,
        val position: Int,
    ) : NorbeRiaDetailTracker() {
        override val eventName: String = "click_series"

        /**
         * The list position is 0-based and is sent 1-based as a string, so the first card
         * (position 0) is sent as "1". Tags are joined by name with ", ", and an item without tags
         * sends an empty string.
         */
        override fun toBundle(): Bundle = bundleOf(
            "page_type" to "series_detail",
            "screen_name" to "idn_app-series-detail",
            "section" to "recommendation",
            "position" to (position + 1).toString(),
            "destination" to "idn_app-series-detail--${item.uuid}",
            "content_type" to "series",
            "content_tag" to item.tags.joinToString(", ") { it.name },
            "content_series_title" to item.title,
            "content_series_id" to item.uuid,
            "content_series_slug" to item.slug,
        )
    }

    /** The series and episode an event of the player is about. */
    protected fun seriesBundle(dataView: NorbeRiaDetailDataView, episodeIndex: Int): Bundle = bundleOf(
        "page_type" to "series_detail",
        "content_series_id" to dataView.id,
        "content_series_slug" to dataView.slug,
        "content_series_title" to dataView.title,
        "content_episode" to dataView.episodes.getOrNull(episodeIndex)?.part,
    )

    /**
     * episodeIndex is an index into the whole series' episodes. An index out of range makes
     * getOrNull return null, and "content_episode" is then put with a null value rather than left
     * out.
     */
    data class WatchSeries(val episodeIndex: Int, val dataView: NorbeRiaDetailDataView) : NorbeRiaDetailTracker() {
        override val eventName: String = "watch_series"
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex)
    }

    /**
     * The constructor takes dataView first and episodeIndex second, unlike WatchSeries, so named
     * arguments avoid mixing them up when creating these events.
     */
    data class WatchAds(val dataView: NorbeRiaDetailDataView, val episodeIndex: Int, val adUnitId: String) : NorbeRiaDetailTracker() {
        override val eventName: String = "watch_ads"
        /**
         * The ad unit id is added after the shared series keys, so the bundle holds every series
         * key plus "ad_unit_id".
         */
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex).apply { putString("ad_unit_id", adUnitId) }
    }

    data class ClickTopUp(val episodeIndex: Int, val isLoggedIn: Boolean, val dataView: NorbeRiaDetailDataView) : NorbeRiaDetailTracker() {
        override val eventName: String = "click_top_up"
        /**
         * The login state is sent as the string "true" or "false", not as a Boolean extra.
         */
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex).apply { putString("is_logged_in", isLoggedIn.toString()) }
    }

    data class ClickBuyContent(
        val purchaseStatus: NorbeRiaPurchaseStatus,
        val purchaseType: NorbeRiaPurchaseType,
        val dataView: NorbeRiaDetailDataView,
        val price: String,
        val episodeIndex: Int,
    ) : NorbeRiaDetailTracker() {
        override val eventName: String = "click_buy_content"
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex).apply {
            // The purchase status is sent as its enum constant's name in lower case. The purchase
            // type is sent as its value field, and the price is sent exactly as the caller
            // formatted it.
            putString("purchase_status", purchaseStatus.name.lowercase())
            putString("purchase_type", purchaseType.value)
            putString("price", price)
        }
    }

    data class ClickSubscribe(
        val dataView: NorbeRiaDetailDataView,
        val isLoggedIn: Boolean,
        val episodeIndex: Int,
        val subscriptionPackageDataView: SubscriptionPackageDataView,
    ) : NorbeRiaDetailTracker() {
        override val eventName: String = "click_subscribe"
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex).apply {
            putString("is_logged_in", isLoggedIn.toString())
            // "package" holds whatever toString returns for the selected package data view.
            putString("package", subscriptionPackageDataView.toString())
        }
    }

    data class SubscriptionSuccess(
        val dataView: NorbeRiaDetailDataView,
        val episodeIndex: Int,
        val subscriptionPackageDataView: SubscriptionPackageDataView,
    ) : NorbeRiaDetailTracker() {
        override val eventName: String = "subscription_success"
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex).apply { putString("package", subscriptionPackageDataView.toString()) }
    }

    data class ViewInAppPurchase(val dataView: NorbeRiaDetailDataView, val episodeIndex: Int, val inAppPurchaseDataView: GoldPackage) : NorbeRiaDetailTracker() {
        override val eventName: String = "view_in_app_purchase"
        /**
         * Only the gold package's store product id is added on top of the series keys.
         */
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex).apply { putString("product_id", inAppPurchaseDataView.pricing.productId) }
    }

    data class CloseInAppPurchase(val dataView: NorbeRiaDetailDataView, val episodeIndex: Int, val inAppPurchaseDataView: PaymentTransaction) : NorbeRiaDetailTracker() {
        override val eventName: String = "close_in_app_purchase"
        override fun toBundle(): Bundle = seriesBundle(dataView, episodeIndex)
    }
}
