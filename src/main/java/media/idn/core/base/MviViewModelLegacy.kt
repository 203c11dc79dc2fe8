package media.idn.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The older intent → result → state flow: each intent is dispatched to the dispatcher, every
 * result it produces is reduced into the state (a null reduce keeps the state) and may map to an
 * effect, wrapped so it is consumed once.
 */
abstract class MviViewModelLegacy<I : IIntent, R : IResult, S : IViewState, E : IEffect>(
    private val dispatcher: IDispatcher<I, R>,
    initialState: S
) : ViewModel() {

    private val _intent = MutableLiveData<I>()
    val intent: LiveData<I> = _intent

    private val _viewState = MediatorLiveData(initialState)
    val viewState: LiveData<S> = _viewState

    private val _effect = MutableLiveData<OneTimeEvent<E>>()
    val effect: LiveData<OneTimeEvent<E>> = _effect

    private var source: LiveData<R>? = null

    fun processIntent(intent: I) {
        _intent.value = intent
        // A new intent replaces the results still arriving from the previous one.
        source?.let { _viewState.removeSource(it) }
        val results = dispatcher.dispatchAction(intent)
        source = results
        _viewState.addSource(results) { result ->
            val current = _viewState.value ?: initialState
            reduce(current, result)?.let { _viewState.value = it }
            mapResultToEffect(result)?.let { _effect.value = it.oneTimeEvent }
        }
    }

    private val initialState: S = initialState

    protected abstract fun reduce(currentState: S, result: R): S?

    protected abstract fun mapResultToEffect(result: R): E?
}
