/*
 * Models the subscription-package payload split into Android and iOS lists, where each package
 * carries a name, slug, price, product id, currency, an optional original price and discount, and
 * a nested billing period.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorbeRiaSubscriptionResponse(
    val android: List<SubscriptionPackageResponse>,
    val ios: List<SubscriptionPackageResponse>
) {
    data class SubscriptionPackageResponse(
        val name: String,
        val slug: String,
        val description: String,
        val period: PeriodResponse,
        val sku: String,
        val price: Int,
        @Json(name = "product_id")
        val productId: String,
        @Json(name = "original_price")
        val originalPrice: Int?,
        @Json(name = "price_currency_code")
        val priceCurrencyCode: String,
        @Json(name = "label_disc")
        val discount: Int?,
        @Json(name = "is_subscribed")
        val isSubscribed: Boolean = false
    )

    @JsonClass(generateAdapter = true)
    data class PeriodResponse(
        val name: String,
        val slug: String,
        val days: Int
    )
}
