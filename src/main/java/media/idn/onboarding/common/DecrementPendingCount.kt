/*
 * Atomically lowers the executor's pending-bitmap counter by one each time it is invoked as a
 * completion callback.
 */
package media.idn.onboarding.common

import kotlinx.coroutines.flow.update

internal class DecrementPendingCount(private val executor: SaveBitmapExecutor) : () -> Unit {
    override fun invoke() {
        executor.pendingCount.update {
            it - 1
        }
    }
}
