/*
 * Fetches the subscription terms through GetSubscriptionTnC and publishes each result as a
 * SubscriptionTnCViewState for the bottom sheet. A first load starts in init as soon as the view
 * model is created. LoadTnC repeats the same sequence: set Loading, then collect the use case's
 * flow and reduce each emitted result into the state.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.tnc

import androidx.lifecycle.viewModelScope
import media.idn.core.base.IEffect
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.norbeRia.GetSubscriptionTnC
import media.idn.domain.model.Result

class SubscriptionTnCViewModel(
    private val subscriptionTnC: GetSubscriptionTnC,
) : MviViewModel<SubscriptionTnCIntent, SubscriptionTnCViewState, IEffect>(
    initialState = SubscriptionTnCViewState(SubscriptionTnCState.Loading),
) {
    init {
        launchJob(viewModelScope) {
            setState { copy(state = SubscriptionTnCState.Loading) }
            subscriptionTnC.execute(Unit)
                .collect { result ->
                    // ViewStateReducer: kind 0 reads a success, kind 1 an error.
                    setState { ViewStateReducer(result, if (result is Result.Success) 0 else 1)(this) as SubscriptionTnCViewState }
                }
        }
    }

    override fun handleIntent(intent: SubscriptionTnCIntent) {
        super.handleIntent(intent)
        when (intent) {
            is SubscriptionTnCIntent.LoadTnC -> launchJob(viewModelScope) {
                // Resetting to Loading first sends the sheet back to the skeleton and hides any
                // earlier error before new results arrive.
                setState { copy(state = SubscriptionTnCState.Loading) }

                subscriptionTnC.execute(Unit)
                    .collect { result ->
                        // ViewStateReducer: kind 0 reads a success, kind 1 an error.
                        setState { ViewStateReducer(result, if (result is Result.Success) 0 else 1)(this) as SubscriptionTnCViewState }
                    }
            }
        }
    }
}
