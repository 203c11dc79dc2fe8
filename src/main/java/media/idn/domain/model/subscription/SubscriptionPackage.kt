/*
 * Plain immutable record of one subscription plan: identifiers, display text, pricing fields and
 * an optional promotion, with most fields nullable.
 */
package media.idn.domain.model.subscription

data class SubscriptionPackage(
    val name: String,
    val slug: String,
    val label: String?,
    val description: String?,
    val sku: String,
    val period: Period,
    val amount: Int?,
    val productId: String?,
    val currencyCode: String?,
    val baseAmount: Int?,
    val discount: Int?,
    val isSubscribed: Boolean?,
    val promotion: Promotion?
) {
    /**
     * Length of the plan, counted in days.
     */
    data class Period(
        val name: String,
        val slug: String,
        val days: Int
    )

    data class Promotion(
        val label: String,
        val duration: Long
    )
}
