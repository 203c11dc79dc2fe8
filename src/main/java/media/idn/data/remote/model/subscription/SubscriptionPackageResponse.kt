/*
 * Moshi models that decode a subscription package JSON object, including its nested period and
 * optional promotion, and map snake_case keys onto Kotlin property names.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi fails decoding if a non-null field is missing. The default false for isSubscribed applies
 * only when the key is absent, while an explicit JSON null still gives null.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionPackageResponse(
  val name: String,
  val slug: String,
  val label: String?,
  val description: String,
  val sku: String,
  val period: PeriodResponse,
  val promotion: PromotionResponse?,

  @Json(name = "product_id")
  val productId: String?,

  @Json(name = "price")
  val amount: Int?,

  @Json(name = "base_price")
  val baseAmount: Int?,

  @Json(name = "currency_code")
  val currencyCode: String?,

  @Json(name = "label_disc")
  val discount: Int?,

  @Json(name = "is_subscribed")
  val isSubscribed: Boolean? = false
) {
  @JsonClass(generateAdapter = true)
  data class PeriodResponse(
    val name: String,
    val slug: String,
    val days: Int
  )

  /**
   * duration holds the timer_millis value unchanged.
   */
  @JsonClass(generateAdapter = true)
  data class PromotionResponse(
    val label: String,

    @Json(name = "timer_millis")
    val duration: Long
  )
}
