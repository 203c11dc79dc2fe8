/*
 * Describes a price as an amount in a currency, with an optional base amount and an optional
 * promotion.
 */
package media.idn.domain.model.norbeRia

import media.idn.domain.model.IDNCurrency

data class NorbeRiaPricing(
    val currency: IDNCurrency,
    val amount: Int,
    val baseAmount: Int?,
    val promotion: Promotion?,
) {

    data class Promotion(
        val label: String,
        val duration: Long,
    )
}
