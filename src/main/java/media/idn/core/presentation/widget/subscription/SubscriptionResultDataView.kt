/*
 * Carries a successful purchase's order, ids, delay in milliseconds and chosen package to the UI.
 */
package media.idn.core.presentation.widget.subscription

import media.idn.core.base.IDataView

data class SubscriptionResultDataView(
    val orderId: String,
    val subscriptionId: String,
    val productId: String,
    val subscriptionDelay: Long,
    val packageItem: SubscriptionPackageDataView,
) : IDataView
