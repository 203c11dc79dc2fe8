package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path -- check contexts
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // fast-path -- avoid extra work when downstream context does not change
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context) // compute resulting collect context
            // Same context as the collector: collect directly with no channel or context switch.
            if (newContext == collectContext) // tail call optimization for this case
                return flowCollect(collector)
            // #2 - same dispatcher -- still use fast-path
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                return collectWithContextUndispatched(collector, newContext)
        }
        // slow-path -- delegate to ChannelFlow implementation
        return super.collect(collector)
    }

    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // Emissions from the new context are sent back to the collector in its original context.
        val originalCollector = collector.withUndispatchedContextCollector(coroutineContext)
        // run flowCollect in the new context without dispatching
        withContextUndispatched(newContext, originalCollector, block = { flowCollect(it) })
    }

    /**
     * Slow path: values go into the producer's channel, and downstream reads them from there.
     */
    protected override suspend fun collectTo(scope: ProducerScope<T>) {
        flowCollect(SendingCollector(scope))
    }

    public override fun toString(): String = "$flow -> ${super.toString()}"
}
