/*
 * Provides an app-wide coroutine scope. Its SupervisorJob keeps one failed child from cancelling
 * the others, and uncaught exceptions are logged through Timber at debug level.
 */
package media.idn.core

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

object ApplicationScope : CoroutineScope {
    val scope =
        CoroutineScope(
            SupervisorJob() +
                CoroutineExceptionHandler { _, throwable ->
                    Timber.d(throwable)
                },
        )

    /**
     * Delegating to scope makes the launch calls below run under its job and exception handler.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun executeInBackground(block: suspend CoroutineScope.() -> Unit) {
        launch(Dispatchers.IO) {
            block()
        }
    }

    fun executeInMain(block: suspend CoroutineScope.() -> Unit) {
        launch(Dispatchers.Main) {
            block()
        }
    }
}
