/*
 * Pairs two Double balances, gold and points, with a gold icon URL.
 */
package media.idn.domain.model.gold

data class GoldBalance(
    val idnGold: Double,
    val idnPoint: Double,
    val goldIconUrl: String,
)
