/*
 * Runs each intent through the flow dispatcher in viewModelScope. Each emitted result updates the
 * state flow through the subclass's reduce, and when toEffect yields an effect, it is posted on
 * the main thread as a one-time event. State stays null until reduce first returns a non-null
 * value.
 */
package media.idn.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("")
abstract class MviFlowViewModel<I: IIntent, R: IResult, S: IViewState, E: IEffect>(
  private val dispatcher: IFlowDispatcher
) : ViewModel() {

  private val _intent = MutableLiveData<I>()

  private val _state = MutableStateFlow<S?>(null)

  private val _effects = MutableLiveData<OneTimeEvent<E>?>()

  val state: StateFlow<S?> = _state.asStateFlow()

  val effects: LiveData<OneTimeEvent<E>?> = _effects

  fun processIntent(intent: I) {
    // Each call starts a new collection, so results from earlier intents keep arriving alongside
    // those from the new one.
    viewModelScope.launch {
      dispatcher.dispatch(intent = intent).collect { result ->
        onResultChanged(result = result)
      }
    }
    viewModelScope.launch {
      withContext(Dispatchers.Main) {
        _intent.value = intent
      }
    }
  }

  private fun onResultChanged(result: IResult) {

    viewModelScope.launch {
      // A null from reduce leaves the current state untouched.
      val newState = reduce(_state.value, result) ?: return@launch
      _state.update { newState as S }
    }

    // The effect is derived independently of the state update, so one result can change the state,
    // emit an effect, or both.
    val effect = toEffect(result = result) ?: return
    viewModelScope.launch {
      withContext(Dispatchers.Main) {
        _effects.value = effect.oneTimeEvent
      }
    }


  }

  protected abstract fun toEffect(result: IResult): E?

  protected abstract fun reduce(currentState: IViewState?, result: IResult): IViewState?

}
