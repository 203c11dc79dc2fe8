/*
 * Turns each intent passed to processIntent into a new view state. The intent LiveData is
 * switch-mapped onto the dispatcher's result stream, and the subclass's reduce folds each result
 * into the latest state. Before any state exists, initialState is used.
 */
package media.idn.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

@Deprecated("")
abstract class BaseViewModel<S : IViewState, I: IIntent, R: IResult>(
  dispatcher: IDispatcher<I, R>,
  initialState: IViewState,
) : ViewModel() {

  private val _intent: MutableLiveData<I> = MutableLiveData()
  val intent: LiveData<I> = _intent

  private val _viewState: LiveData<S> by lazy {
    // switchMap drops the previous intent's result source, so only results from the most recent
    // intent reach the state.
    _intent.switchMap { intent ->
      dispatcher.dispatchAction(intent = intent).map { result ->
        val value = viewState.value
        reduce(
          currentState = if (value != null) value else initialState,
          result = result
        ) as S
      }
    }
  }

  val viewState: LiveData<S> = _viewState

  fun processIntent(intent: I) {
    _intent.value = intent
  }

  protected abstract fun reduce(currentState: IViewState, result: IResult): IViewState

}
