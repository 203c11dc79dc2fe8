/*
 * Implements one function object whose behaviour is fixed by tag at construction, so several
 * unrelated one-argument callbacks share a single class. Each call casts captured and p1 to the
 * types its branch expects, so a mismatched pair throws ClassCastException. Branches 0 and 1
 * compute and return a value, while the others act through side effects and return Unit. Branch 3
 * reads and writes the recomposer's fields under a lock and may resume a suspended continuation
 * once that lock is released.
 */
package androidx.compose.runtime

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.StateObjectImpl
import callbacks.ShareFinishCallback
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException

// Shared lambda body; [tag] selects which behaviour runs on the captured value.
class j(
    val captured: Any?, val tag: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any tag other than 0 to 3 falls through to the final branch.
        when (tag) {
            0 -> {
                // Uses Kotlin ==, so a null captured matches only a null b; the Boolean result is
                // returned directly.
                val isEquals =
                    (p1 as NestedMovableContent).b == captured as MovableContentStateReference?
                return isEquals
            }

            1 -> {
                val result = (captured as MovableContentState).a.a(
                    (p1 as MovableContentStateReference).e
                )
                return result
            }

            2 -> {
                (captured as ControlledComposition).a(p1)
                return Unit
            }

            3 -> {
                // The effect job completed: shut the recomposer down.
                val recomposer = captured as Recomposer
                val throwable = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed", throwable)
                // The continuation is only picked up while holding the lock and resumed after
                // leaving it, so resumed code never runs inside the synchronized block.
                var continuation: Continuation<Unit>? = null
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // With no runner job the recomposer goes straight to ShutDown and keeps the
                    // cancellation in d; otherwise it enters ShuttingDown and the callback
                    // registered below runs when the job completes.
                    if (runnerJob != null) {
                        recomposer.u.value = Recomposer.State.ShuttingDown
                        if (!recomposer.r) {
                            runnerJob.cancel(cancellation)
                        } else {
                            continuation = recomposer.q
                        }
                        // q is cleared in both branches, so this path can resume the continuation
                        // at most once.
                        recomposer.q = null
                        runnerJob.invokeOnCompletion(ShareFinishCallback(2, recomposer, throwable))
                    } else {
                        recomposer.d = cancellation
                        recomposer.u.value = Recomposer.State.ShutDown
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }

            else -> {
                val set = captured as MutableScatterSet<Any?>
                
                // Only StateObjectImpl instances get u(4); every p1 is then passed to set.d.
                if (p1 is StateObjectImpl) {
                    p1.u(4)
                }

                set.d(p1)
                return Unit
            }
        }
    }
}
