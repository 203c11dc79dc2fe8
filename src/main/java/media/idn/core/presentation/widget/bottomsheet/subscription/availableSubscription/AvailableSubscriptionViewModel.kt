/*
 * Runs the subscription claim for the sheet and reports how it ended. A ClaimSubscription intent
 * sets the state to Loading, then collects the repository flow for that orderId along with the
 * current network info. Each emitted result sets the state to Idle and sends exactly one effect.
 * Success carries the portal name and the package period in days from the subscription held in
 * state, and Error carries the portal name only. Both carry the result's title and message.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription

import androidx.lifecycle.viewModelScope
import media.idn.core.base.IIntent
import media.idn.core.base.MviViewModel
import media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription.AvailableSubscriptionViewState.State
import media.idn.core.util.NetworkUtil
import media.idn.domain.model.Result
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.repository.subscription.ISubscriptionRepository

internal class AvailableSubscriptionViewModel(
    private val repository: ISubscriptionRepository,
    subscription: Subscription
) : MviViewModel<IIntent, AvailableSubscriptionViewState, AvailableSubscriptionEffect>(
    initialState = AvailableSubscriptionViewState(subscription = subscription)
) {

    override fun handleIntent(intent: IIntent) {
        // The base handler runs for every intent, and only ClaimSubscription gets extra handling
        // here.
        super.handleIntent(intent)
        when (intent) {
            is ClaimSubscription -> {
                val orderId = intent.orderId
                launchJob(viewModelScope) {
                    setState {
                        it.copy(state = State.Loading)
                    }
                    repository.claimSubscription(orderId, NetworkUtil.getNetworkInfo())
                        .collect { result ->
                            setState {
                                // Set on every emission, so if the flow emits several results, the
                                // first one ends the progress state and each result still sends
                                // its own effect.
                                it.copy(state = State.Idle)
                            }
                            val currentSubscription = currentState.subscription
                            when (result) {
                                is Result.Success -> {
                                    sendEffect(
                                        AvailableSubscriptionEffect.ClaimSuccess(
                                            title = result.title,
                                            message = result.message,
                                            portalName = currentSubscription.portal?.name.orEmpty(),
                                            periodDays = currentSubscription.subscriptionPackage.period.days
                                        )
                                    )
                                }

                                is Result.Error -> {
                                    sendEffect(
                                        AvailableSubscriptionEffect.ClaimFailed(
                                            title = result.title,
                                            message = result.message,
                                            portalName = currentSubscription.portal?.name.orEmpty()
                                        )
                                    )
                                }
                            }
                        }
                }
            }
        }
    }
}
