package media.idn.core.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A view model fed by intents: handleIntent reacts to each intent, setState replaces the state the
 * screen observes through viewState, and sendEffect hands the screen one-off effects through
 * effect, each delivered once.
 */
abstract class MviViewModel<I : IIntent, S : IViewState, E : IEffect>(initialState: S) : ViewModel() {

    @Volatile
    private var state: S = initialState

    private val _viewState = MutableLiveData(initialState)
    val viewState: LiveData<S> = _viewState

    private val _effect = EffectLiveData<E>()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    val effect: LiveData<E> = _effect

    /** The latest state, already updated when setState returns, on any thread. */
    val currentState: S
        get() = state

    open fun handleIntent(intent: I) {}

    /**
     * The reducer gets the current state both as receiver and as argument.
     */
    protected fun setState(reducer: S.(S) -> S) {
        val newState = synchronized(this) {
            state.reducer(state).also { state = it }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _viewState.value = newState
        } else {
            mainHandler.post { if (state === newState) _viewState.value = newState }
        }
    }

    /**
     * Off the main thread each effect is posted on its own (postValue would keep only the last of
     * several effects sent before the main thread takes them).
     */
    protected fun sendEffect(effect: E) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _effect.setValue(effect)
        } else {
            mainHandler.post { _effect.setValue(effect) }
        }
    }

    protected fun launchJob(
        scope: CoroutineScope = viewModelScope,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(block = block)

    /**
     * Launches [block] in this scope; a failure in it is logged and goes no further (cancellation
     * still ends it as usual).
     */
    protected fun CoroutineScope.launchSafe(block: suspend CoroutineScope.() -> Unit): Job = launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    protected fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launchSafe(block)

    @JvmName("launchSafelyIn")
    protected fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchSafe(block)

    /**
     * Hands each value to the observers present when it is set, and not again to an observer
     * attached later; a value set while no observer took it (one sent as the view model starts)
     * goes to the first observer attached.
     */
    private class EffectLiveData<T> : MutableLiveData<T>() {

        private var version = 0

        private var delivered = true

        override fun setValue(value: T) {
            version++
            delivered = false
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, OnceObserver(observer, if (delivered) version else version - 1))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(OnceObserver(observer, if (delivered) version else version - 1))
        }

        private inner class OnceObserver(
            private val observer: Observer<in T>,
            private var seen: Int
        ) : Observer<T> {
            override fun onChanged(value: T) {
                if (seen < version) {
                    seen = version
                    delivered = true
                    observer.onChanged(value)
                }
            }
        }
    }
}
