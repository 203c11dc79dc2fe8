/*
 * Describes the JSON of a live top-up suggestion: a Gold object plus the strings cta_copy, message
 * and icon. @Json names map snake_case keys onto camelCase properties.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveTopUpSuggestionResponse(
  @Json(name = "gold")
  val gold: Gold,
  @Json(name = "cta_copy")
  val ctaCopy: String,
  @Json(name = "message")
  val message: String,
  @Json(name = "icon")
  val icon: String
) {
  /**
   * This inner "gold" is an Int, separate from the outer "gold" key that holds this whole object.
   */
  data class Gold(
    val name: String,
    @Json(name = "gold_point")
    val goldPoint: Int,
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "price")
    val price: Double,
    @Json(name = "discount_price")
    val discountPrice: Double,
    @Json(name = "discount_rate")
    val discountRate: Double,
    @Json(name = "final_amount")
    val finalAmount: Double,
    @Json(name = "gold")
    val gold: Int,
  )
}
