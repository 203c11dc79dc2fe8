/*
 * Holds a checkout reply read from JSON: the order id under "order_id" and its package under
 * "package".
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCheckoutResponse(
    @Json(name = "order_id") val orderId: String,
    @Json(name = "package") val subscriptionPackage: SubscriptionPackageResponse,
)
