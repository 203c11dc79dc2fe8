/*
 * The only intent, which asks the view model to fetch the terms again.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.tnc

import media.idn.core.base.IIntent

sealed class SubscriptionTnCIntent : IIntent {
    data object LoadTnC : SubscriptionTnCIntent()
}
