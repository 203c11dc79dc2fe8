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
    /**
     * Loading starts when the ViewModel is created, so the sheet needs no intent for its first
     * fetch.
     */
    init {
        launchJob(viewModelScope) {
            setState { copy(state = SubscriptionTnCState.Loading) }
            // Each emitted result replaces the state, so only the latest result is shown.
            subscriptionTnC.execute(Unit)
                .collect { result ->
                    when (result) {
                        is Result.Success -> setState { copy(state = SubscriptionTnCState.Success(result.data)) }
                        is Result.Error -> setState {
                            copy(state = SubscriptionTnCState.Error(title = result.title, message = result.message))
                        }
                    }
                }
        }
    }

    /**
     * LoadTnC repeats the init fetch and moves back to Loading first, so the skeleton shows again
     * during a retry.
     */
    override fun handleIntent(intent: SubscriptionTnCIntent) {
        super.handleIntent(intent)
        when (intent) {
            is SubscriptionTnCIntent.LoadTnC -> launchJob(viewModelScope) {
                setState { copy(state = SubscriptionTnCState.Loading) }

                subscriptionTnC.execute(Unit)
                    .collect { result ->
                        when (result) {
                            is Result.Success -> setState { copy(state = SubscriptionTnCState.Success(result.data)) }
                            is Result.Error -> setState {
                                copy(state = SubscriptionTnCState.Error(title = result.title, message = result.message))
                            }
                        }
                    }
            }
        }
    }
}
