/*
 * Models a purchasable gold package: a display name and image plus a Pricing block with product
 * id, prices, discount rate, gold amount and per-currency exchange values that findExchange looks
 * up.
 */
package media.idn.domain.model.gold

import media.idn.domain.model.IDNCurrency

data class GoldPackage(
    val name: String,
    val imageUrl: String,
    val pricing: Pricing,
) {
    /**
     * Holds the currency as a plain String.
     */
    data class CurrencyExchange(
        val currency: String,
        val value: Int,
    )

    data class Pricing(
        val productId: String,
        val price: Double,
        val discountPrice: Double,
        val finalPrice: Double,
        val discountRate: Double,
        val exchangeInfo: List<CurrencyExchange>,
        val gold: Int,
    ) {
        // Value of the first exchange entry for the currency, or 0 when there is none
        fun findExchange(currency: IDNCurrency): Int {
            return exchangeInfo.find { it.currency == currency }?.value ?: 0
        }

        /**
         * Same shape as the outer CurrencyExchange, but keyed by IDNCurrency rather than a String.
         */
        data class CurrencyExchange(
            val currency: IDNCurrency,
            val value: Int,
        )
    }
}
