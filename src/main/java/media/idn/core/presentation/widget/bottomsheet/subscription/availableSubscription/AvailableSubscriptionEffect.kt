/*
 * Defines the two claim outcomes: failure, or success with a period in days. Both carry optional
 * title and message text and a portal name.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription

import media.idn.core.base.IEffect

internal sealed class AvailableSubscriptionEffect: IEffect {
    data class ClaimFailed(val title: String?, val message: String?, val portalName: String) : AvailableSubscriptionEffect()
    data class ClaimSuccess(val title: String?, val message: String?, val portalName: String, val periodDays: Int) : AvailableSubscriptionEffect()

}
