/*
 * Runs a block on a shared executor and waits up to a time limit, returning a Result. On timeout,
 * the worker thread's stack is read through the reference that ThreadLocalCallable fills and
 * attached to a TimeoutWithStack. Any failed wait cancels the future and interrupts the worker
 * when asked to.
 */
package com.zalmeza.android.fpjs_pro_internal

import fingerprint.ThreadLocalCallable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

object TimeoutRunner {

    fun <T> runWithTimeout(
        timeoutMillis: Long,
        interruptOnTimeout: Boolean,
        block: () -> T
    ): Result<T> {
        // A zero or negative limit fails at once with an empty stack, and the block is never
        // submitted.
        if (timeoutMillis <= 0) {
            return Result.failure(
                TimeoutWithStack(
                    TimeoutException(),
                    emptyList()
                )
            )
        }
        val callerThreadFlag = ThreadFlags.flag.get()
        val threadRef = AtomicReference<Thread?>(null)
        // Submission itself can throw, for example when execution is rejected, and that exception
        // is returned as the failure without waiting.
        val futureResult = runCatching {
            TimeoutExecutor.executor.submit(
                ThreadLocalCallable(
                    eagerHandoff = interruptOnTimeout,
                    holder = threadRef,
                    wrapped = block
                )
            )
        }.getOrElse { return Result.failure(it) }

        var result = runCatching {
            futureResult.get(timeoutMillis, TimeUnit.MILLISECONDS)
        }

        result.exceptionOrNull()?.let { throwable ->
            result = runCatching {
                // Only a TimeoutException is wrapped, and other failures, such as an
                // ExecutionException from the block, are rethrown unchanged.
                when (throwable) {
                    is TimeoutException -> {
                        // Keep the worker thread's stack to show where it was stuck
                        throw TimeoutWithStack(throwable, threadRef.get()?.stackTrace?.toList())
                    }
                    else -> throw throwable
                }
            }
        }

        // Cancelling after every failure, not just timeouts, stops a stuck task from running on,
        // and any error from cancel is swallowed.
        if (result.isFailure) {
            runCatching {
                futureResult.cancel(interruptOnTimeout)
            }
        }
        return result
    }

    fun <T> runWithDefaultTimeout(block: () -> T): Result<T> {
        return runWithTimeout(
            DEFAULT_TIMEOUT,
            DEFAULT_INTERRUPT_ON_TIMEOUT,
            block
        )
    }

    private const val DEFAULT_TIMEOUT = 1000L
    private const val DEFAULT_INTERRUPT_ON_TIMEOUT = true
}
