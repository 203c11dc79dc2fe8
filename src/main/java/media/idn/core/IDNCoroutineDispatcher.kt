/*
 * Maps the interface's main, default and IO dispatchers to the standard kotlinx.coroutines ones.
 */
package media.idn.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

import media.idn.core.base.ICoroutineDispatcher

object IDNCoroutineDispatcher : ICoroutineDispatcher {
    override val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    override val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Main.immediate runs a block at once, without redispatching, when already on the main thread.
     */
    val immediate = Dispatchers.Main.immediate
    val unconfined = Dispatchers.Unconfined
}
