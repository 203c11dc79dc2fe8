/*
 * Models a package order with its prices and per-currency exchange values, and looks up one
 * currency's value.
 */
package media.idn.domain.model.payment

import media.idn.domain.model.IDNCurrency

data class PaymentTransaction(
    val orderId: String,
    val packageSku: String,
    val packageName: String,
    val startPrice: Double,
    val discountPrice: Double,
    val discountRate: Double,
    val price: Double,
    val currencyExchange: List<CurrencyExchange>,
    val packageAmount: PackageAmount,
    val expiredAt: String
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    val expiredAtFormat: String = "yyyy-MM-dd'T'HH:mm:ssZ"

    data class PackageAmount(
        val name: String,
        val amount: Int
    )
    data class CurrencyExchange(
        val currency: IDNCurrency,
        val value: Int,
    )

    /**
     * First match wins; an absent currency yields 0.
     */
    fun findExchange(currency: IDNCurrency) = currencyExchange.find { it.currency == currency }?.value ?: 0

}
