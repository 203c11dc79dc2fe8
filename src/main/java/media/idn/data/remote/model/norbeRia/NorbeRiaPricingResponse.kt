/*
 * Holds a price as the JSON carries it: price and currency_code are required, while base_price and
 * promotion may be null.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorbeRiaPricingResponse(
    @Json(name = "price") val amount: Int,
    @Json(name = "base_price") val baseAmount: Int?,
    @Json(name = "currency_code") val currencyCode: String,
    val promotion: NorbeRiaPromotionResponse?
)
