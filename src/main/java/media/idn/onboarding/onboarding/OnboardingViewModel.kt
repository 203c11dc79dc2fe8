/*
 * Holds the onboarding scenario as a StateFlow of OnboardingViewState and sends one-shot UI events
 * through a channel that is exposed as LiveData. updateStep sends RemoveCurrentHighlight first,
 * then runs the leaving step's callback and waits its delay, and only then shifts currentStep.
 * finish runs the scenario's onFinish and then sends Dismiss. All work is launched in
 * viewModelScope, so pending delays and sends are cancelled when the ViewModel is cleared.
 */
package media.idn.onboarding.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.idn.onboarding.OnboardingInteraction

internal class OnboardingViewModel(savedStateHandle: SavedStateHandle) :
    ViewModel(),
    OnboardingInteraction {

    /**
     * The default rendezvous channel has no buffer, so each send suspends its coroutine until the
     * LiveData side collects the event, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<OnboardingEvent>()
    val events = eventChannel.receiveAsFlow().asLiveData()

    /**
     * The state receives this ViewModel as its interaction, so step callbacks can call finish.
     */
    private val mutableState =
        MutableStateFlow(
            OnboardingViewState.create(savedStateHandle, this)
        )
    val state = mutableState.asStateFlow()

    /**
     * Read anew on every access, so code that runs after a delay sees the latest state.
     */
    private val viewState: OnboardingViewState
        get() = mutableState.value

    sealed class OnboardingEvent {
        object OutOfBoundsError : OnboardingEvent()

        object Dismiss : OnboardingEvent()

        object RemoveCurrentHighlight : OnboardingEvent()
    }

    fun showOutOfBoundsError() {
        viewModelScope.launch {
            eventChannel.send(OnboardingEvent.OutOfBoundsError)
        }
    }

    fun doAction() {
        viewModelScope.launch {
            viewState.data.onAction.onInteraction(this@OnboardingViewModel)
            delay(viewState.data.duration)
        }
    }

    /**
     * Example: with currentStep 0 and step 1, step 0's onNextStep runs, then onNextStepDelay
     * elapses, then currentStep becomes 1 and lastValue becomes 1. A step of 0 skips both
     * callbacks but still sends RemoveCurrentHighlight and sets lastValue to 0.
     */
    fun updateStep(step: Int) {
        viewModelScope.launch {
            eventChannel.send(OnboardingEvent.RemoveCurrentHighlight)

            // Run the leaving step's callback before moving forward or back
            if (step > 0) {
                viewState.currentOnboarding()?.let {
                    it.onNextStep?.onInteraction(this@OnboardingViewModel)
                    delay(it.onNextStepDelay)
                }
            } else if (step < 0) {
                viewState.currentOnboarding()?.let {
                    it.onPrevStep?.onInteraction(this@OnboardingViewModel)
                    delay(it.onPrevStepDelay)
                }
            }

            // update applies the copy to the current value at that moment, not to a value read
            // before the delays.
            mutableState.update {
                it.copy(
                    currentStep = it.currentStep + step,
                    lastValue = step
                )
            }
        }
    }

    override fun finish() {
        // onFinish runs on the main thread, and Dismiss is sent only after it returns.
        viewModelScope.launch(Dispatchers.Main) {
            viewState.data.onFinish()
            eventChannel.send(OnboardingEvent.Dismiss)
        }
    }
}
