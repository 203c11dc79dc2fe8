/*
 * Declares the Moshi model for a subscription status body, which holds an active subscription and
 * an available one, each optional, along with small nested records.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields take null when their key is absent or holds JSON null.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionStatusResponse(
  @Json(name = "active_subscription") val activeSubscription: SubscriptionResponse?,
  @Json(name = "available_subscription") val availableSubscription: SubscriptionResponse?,
) {
  @JsonClass(generateAdapter = true)
  data class PackageStatus(val name: String, val slug: String)

  /**
   * created_at is read as a JSON number into a Long, and both fields are required.
   */
  @JsonClass(generateAdapter = true)
  data class ParentPackage(@Json(name = "order_id") val orderId: String, @Json(name = "created_at") val createdAt: Long)

  @JsonClass(generateAdapter = true)
  data class SubscriptionPlatform(val name: String, val slug: String)
}
