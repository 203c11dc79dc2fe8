/*
 * Describes a purchasable gold package: a name, an image URL and a pricing block. The pricing
 * block holds Google store product data plus a list of per-currency exchange values. Moshi builds
 * an adapter for each annotated class, and @Json maps snake_case keys to the property names.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoldPackageResponse(
    val name: String,
    @Json(name = "image_url")
    val imageUrl: String,
    val items: Pricing

) {
        /**
         * Every pricing field is non-null, so a missing or null key fails the whole parse. gold is
         * an Int, so a fractional value such as 10.5 is rejected.
         */
        @JsonClass(generateAdapter = true)
        data class Pricing(
            @Json(name = "google_product_id")
            val productId: String,

            @Json(name = "google_price")
            val price: Double,

            @Json(name = "google_discount_price")
            val discountPrice: Double,

            @Json(name = "google_discount_rate")
            val discountRate: Double,

            @Json(name = "google_final_amount")
            val finalPrice: Double,

            @Json(name = "google_gold")
            val gold: Int,

            @Json(name = "currency_exchange")
            val exchangeInfo: List<CurrencyExchange>
        ) {
                /**
                 * value is an Int, so a fractional exchange value is rejected.
                 */
                @JsonClass(generateAdapter = true)
                data class CurrencyExchange(
                    val currency: String,
                    val value: Int
                )
        }
}
