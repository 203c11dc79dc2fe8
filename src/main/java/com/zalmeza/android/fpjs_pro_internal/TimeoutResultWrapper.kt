/*
 * Runs a block through TimeoutRunner and turns its Result into an Outcome, sorting failures into
 * ExecutionError kinds. runWithFixedTimeout builds on runWithTimeout and unwraps those errors back
 * to the plain Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.TimeoutException

object TimeoutResultWrapper {
    fun <T> runWithTimeout(
        timeoutMillis: Long = DEFAULT_TIMEOUT,
        interruptOnTimeout: Boolean = DEFAULT_INTERRUPT_ON_TIMEOUT,
        block: (PermissionInput) -> T
    ): Outcome<T, ExecutionError> {
        val outcome = TimeoutResultConverter.convert(
            TimeoutRunner.runWithTimeout(timeoutMillis, interruptOnTimeout, PermissionInputAdapter(block))
        )
        return when (outcome) {
            is Success -> outcome
            is Failure -> {
                val error = outcome.error
                // Timeouts carry the original TimeoutException as their cause
                val executionError = if (error is TimeoutWithStack) {
                    TimedOutError(error.cause as TimeoutException)
                } else {
                    OtherError(error)
                }
                Failure(executionError)
            }
        }
    }

    fun <T> runWithFixedTimeout(
        block: () -> T
    ): Outcome<T, Throwable> {
        // Uses the defaults of 1000 ms, with interruption on timeout.
        val outcome = runWithTimeout(block = NoArgAdapter(block))
        return when (outcome) {
            is Success -> outcome
            is Failure -> Failure(outcome.error.throwable)
        }
    }

    private const val DEFAULT_TIMEOUT = 1000L
    private const val DEFAULT_INTERRUPT_ON_TIMEOUT = true
}
