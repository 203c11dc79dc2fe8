/*
 * Wraps the current SubscriptionTnCState as the single value that the fragment observes.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.tnc

import media.idn.core.base.IViewState

data class SubscriptionTnCViewState(
    val state: SubscriptionTnCState,
) : IViewState
