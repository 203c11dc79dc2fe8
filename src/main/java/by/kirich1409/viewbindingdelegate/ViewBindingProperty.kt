package by.kirich1409.viewbindingdelegate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Property delegate to initialise view binding classes also known as [ViewBinding]
 *
 * @param viewBinder Initialiser for property
 */
internal abstract class ViewBindingProperty<in T : Any, out V : ViewBinding>(
    private val viewBinder: (T) -> V
) {

    private var binding: V? = null

    private var cachedThisRef: T? = null

    private val clearOnDestroyObserver = ClearOnDestroyLifecycleObserver()

    /**
     * Removes reference to ViewBinding instance to allow GC to release it
     */
    fun clear() {
        // Runs only if a binding was fetched since the last clear. cachedThisRef is reset first,
        // so a repeated call does nothing.
        cachedThisRef?.let { thisRef ->
            cachedThisRef = null
            getLifecycleOwner(thisRef).lifecycle.removeObserver(clearOnDestroyObserver)

            // The reset is posted, not done at once, so code still running in the same destroy
            // dispatch still gets the cached binding.
            mainHandler.post { binding = null }
        }
    }

    /**
     * Generates instance of [ViewBinding] or re-uses if it was initialized before. Linked to
     * [thisRef] lifecycle and helps to avoid memory leaks
     *
     * @param thisRef Instance from which delegate being called
     * @param property Unused
     *
     * @return Initialised view binding
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V {
        // A local copy keeps the null check and the return on the same value.
        val binding = binding
        if (binding != null) {
            return binding
        }

        // kept so that [clear] can reach the lifecycle owner later
        cachedThisRef = thisRef

        // subscribes to lifecycle changes to know when it's safe to clear binding
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // An already destroyed Lifecycle sends no more events, so instead of observing it
            // the binding is cleared on the next main looper iteration.
            mainHandler.post { this.binding = null }
        } else {
            lifecycle.addObserver(clearOnDestroyObserver)
        }

        // The binding is created only after the clear is arranged, so a destroyed owner gets one
        // fresh binding until the posted reset runs.
        return viewBinder(thisRef).also { this.binding = it }
    }

    protected abstract fun getLifecycleOwner(thisRef: T): LifecycleOwner

    /**
     * One instance per delegate, so removeObserver in clear matches the addObserver call.
     */
    private inner class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            clear()
        }
    }

    private companion object {
        /**
         * One handler is shared by all delegates, so posted resets always run on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
