/*
 * Intent asking the view model to claim the given order.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription

import media.idn.core.base.IIntent

internal data class ClaimSubscription(val orderId: String) : IIntent
