/*
 * Describes one subscription package for display: its price and pricing fields, billing period,
 * currency, selection flag and an optional promotion with a label and time values. The nested
 * period and promotion types are held inside each package value.
 */
package media.idn.core.presentation.widget.subscription

import media.idn.core.base.IDataView

data class SubscriptionPackageDataView(
    val isSelected: Boolean = false,
    val productId: String,
    val name: String,
    val description: String?,
    val amount: Int,
    val sku: String,
    val discount: Int?,
    val baseAmount: Int?,
    val slug: String,
    val period: PeriodDataView,
    val currencyCode: String,
    val promotion: PromotionDataView?,
) : IDataView {
    data class PeriodDataView(
        val name: String,
        val slug: String,
        val days: Int,
    )

    data class PromotionDataView(
        val label: String,
        val duration: Long?,
        val remainingTime: Long,
    ) : IDataView

    /**
     * True only when a discount is present and positive, so a null or 0 discount gives false and
     * 15 gives true. The smart cast on discount works because it is a val.
     */
    fun hasDiscount(): Boolean = discount != null && discount > 0
}
