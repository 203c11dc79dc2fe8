/*
 * Holds the package list and subscribed flag found under the subscription key; both are nullable,
 * so absent JSON keys leave them null.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionPackageListResponse(
    @Json(name = "packages") val subscriptionPackages: List<SubscriptionPackageResponse>?,
    @Json(name = "is_subscribed") val isSubscribed: Boolean?,
)
