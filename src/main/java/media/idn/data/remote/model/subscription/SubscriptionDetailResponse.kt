/*
 * Models the subscription detail payload: an optional banner image, the active subscription, other
 * available subscriptions, and the purchasable package list, with JSON key names mapped through
 * Moshi.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.Json

data class SubscriptionDetailResponse(
    val banner: Banner?,
    @Json(name = "active_subscription")
    val activeSubscription: SubscriptionResponse?,
    @Json(name = "available_subscriptions")
    val availableSubscriptions: List<SubscriptionResponse>?,
    @Json(name = "subscription")
    val purchasableSubscription: SubscriptionPackageListResponse,
) {
    data class Banner(
        @Json(name = "asset_url")
        val imageUrl: String?,
    )
}
