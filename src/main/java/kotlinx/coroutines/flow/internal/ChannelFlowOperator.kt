/*
 * Runs the upstream flow d_3 through the subclass hook s, either directly in the collector's
 * coroutine or through ChannelFlow's channel machinery. When capacity is OPTIONAL_CHANNEL, collect
 * tries to skip the channel. If the merged context is unchanged, or only its non-dispatcher
 * elements differ, it calls s in place or under a context switch. In every other case
 * ChannelFlow's collect takes over, and it reaches s through collectTo, which wraps the producer
 * scope in a SendingCollector.
 */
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
    @JvmField public val d_3: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path when channel creation is not needed
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val currentContext = coroutineContext
            // Merges the operator's context into the caller's. An equal result means the operator
            // adds nothing, so neither a channel nor a context switch is needed.
            val newContext = currentContext.newCoroutineContext(context)
            // same context: collect in place
            if (newContext == currentContext) {
                return s(collector)
            }
            // same dispatcher: switch context without dispatching
            if (newContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        super.collect(collector)
    }

    abstract suspend fun s(collector: FlowCollector<T>)

    override suspend fun collectTo(scope: ProducerScope<T>) = s(SendingCollector(scope))

    suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        withContextUndispatched(newContext, collector.withUndispatchedContextCollector(coroutineContext), block = { s(it) })
    }

    /**
     * Prints the upstream flow followed by ChannelFlow's own description.
     */
    override fun toString(): String = "$d_3 -> ${super.toString()}"
}
