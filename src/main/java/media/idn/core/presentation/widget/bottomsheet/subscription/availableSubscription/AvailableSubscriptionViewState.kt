/*
 * Holds the subscription shown in the sheet and its phase: Init builds the content, then Loading
 * and Idle switch the claim progress.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription

import media.idn.core.base.IViewState
import media.idn.domain.model.subscription.Subscription

internal data class AvailableSubscriptionViewState(
    val state: State = State.Init,
    val subscription: Subscription
) :
    IViewState {
    sealed class State {
        data object Init : State()
        data object Idle : State()
        data object Loading : State()
    }
}
