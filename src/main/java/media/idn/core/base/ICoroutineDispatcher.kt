/*
 * Groups the main, default and IO coroutine dispatchers so that code can take all three as one
 * injected value.
 */
package media.idn.core.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

interface ICoroutineDispatcher {
    val mainDispatcher: MainCoroutineDispatcher
    val defaultDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
}
