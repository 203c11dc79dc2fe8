/*
 * Runs one request through the lazily created provider under a shared timeout budget and maps
 * timeouts and failures to public Error types. It then hands a report of the result and its
 * metrics to a background runner before calling onSuccess or onError. If the provider could not be
 * created, it builds an UnknownError from that creation failure and its stack trace instead.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ClientTimeout
import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import com.zalmeza.android.fpjs_pro.UnknownError

internal class FingerprintRequestAction(
    private val holder: ProviderHolder,
    private val timeout: Long?,
    private val retryDelay: Int?,
    private val params: Map<String, Any?>,
    private val requestId: String,
    private val onSuccess: (ZalmeZaProResponse) -> Unit,
    private val onError: (Error) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val value = holder.lazyProvider.value
        if (value is Ok) {
            val provider = value.value
            val delay = retryDelay?.toLong()
            // The overall budget is the retry delay plus the client timeout. For example, a delay
            // of 1000 and a timeout of 5000 give 6000. If either value is null, there is no limit.
            val requestTimeout = if (timeout != null && delay != null) delay + timeout else null
            val rootTimeout = TimeoutBudget(requestTimeout)
            val metrics = RequestMetrics(firstRequestDelay = retryDelay, clientTimeout = timeout)
            // A null remaining budget becomes Long.MAX_VALUE, so a request with no limit is never
            // cut short by this call.
            val executed = SafeExecution.runWithTimeout(
                rootTimeout.remaining() ?: Long.MAX_VALUE,
                false,
                ProviderRequestTask(provider, params, requestId, rootTimeout, metrics)
            )
            val mapped = when (executed) {
                is Ok -> executed
                is Err -> Err(
                    when (val error = executed.error) {
                        is ExecutionTimeout -> ClientTimeout()
                        is ExecutionFailure -> UnknownError(description = error.throwable.toString())
                    }
                )
            }
            // flatten merges the execution error and the provider's own Err into one Outcome.
            val result = OutcomeConversions.flatten(mapped)
            // The end time is set only after the request has finished, so the report covers the
            // whole wait.
            metrics.endTime = TimeSource.now()
            val report = RequestReport(result, metrics, provider)
            OutcomeConversions.fromResult(BackgroundRunner.execute(RequestReportTask(report)))
            when (result) {
                is Ok -> onSuccess(result.value)
                is Err -> onError(result.error)
            }
        }
        if (value is Err) {
            val error = value.error
            val builder = StringBuilder("Internal unexpected error occurred. Please contact support.\n")
                .append(error.toString()).append('\n')
            // Reading the stack trace is wrapped in runCatching, so a failure there falls back to
            // null and then to an empty trace rather than throwing.
            val stackTrace: Array<StackTraceElement>? = OutcomeAccess.getOrDefault(
                OutcomeConversions.fromResult(runCatching { error.stackTrace }),
                null
            )
            val description = builder.append(
                (stackTrace ?: emptyArray()).asList().joinToString("\n", transform = StackTraceElementFormatter)
            ).append('\n').toString()
            onError(UnknownError(description = description))
        }
    }
}
