/*
 * Holds a payment transaction read through Moshi, each snake_case JSON key mapped by @Json to a
 * camelCase property: order and package details, Double price and discount figures, currency
 * exchange entries, the package amount and an expiry kept as a raw string.
 */
package media.idn.data.remote.model.payment

import com.squareup.moshi.Json

data class PaymentTransactionResponse(
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "package_SKU")
    val packageSku: String,
    @Json(name = "package_name")
    val packageName: String,
    @Json(name = "start_price")
    val startPrice: Double,
    @Json(name = "price")
    val price: Double,
    @Json(name = "discount_price")
    val discountPrice: Double,
    @Json(name = "discount_rate")
    val discountRate: Double,
    @Json(name = "currency_exchange")
    val currencyExchange: List<CurrencyExchange>,
    @Json(name = "package")
    val packageAmount: PackageAmount,
    @Json(name = "expired_at")
    val expiredAt: String
) {
    data class CurrencyExchange(
        @Json(name = "currency")
        val currency: String,
        val value: Int,
    )

    /**
     * The JSON key "currency" fills the property called name here, not a property called currency.
     */
    data class PackageAmount(
        @Json(name = "currency")
        val name: String,
        val amount: Int,
    )
}
