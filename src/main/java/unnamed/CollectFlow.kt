/*
 * Base for flow operators that read from source through the abstract collectValues. When capacity
 * is -3, collect skips the channel: it collects in the caller's own context if merging adds
 * nothing, or runs undispatched in the merged context if only non-dispatcher elements differ.
 * Every other case falls back to FusedFlow's collect.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public abstract class CollectFlow<T>(
    @JvmField protected val source: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : FusedFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast paths when no channel is needed (capacity -3)
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = mergeContexts(collectContext, context)
            if (newContext == collectContext) {
                return collectValues(collector)
            }
            // The same interceptor means switching to newContext needs no dispatch, so the
            // collector can run directly in the new context.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectInContext(collector, newContext)
            }
        }
        super.collect(collector)
    }

    /**
     * Wrapping the callback lets the channel-based path reuse the same collectValues as the direct
     * paths.
     */
    override suspend fun emitTo(collector: ChainedCallback<T>) =
        collectValues(CallbackCollector(collector))

    private suspend fun collectInContext(collector: FlowCollector<T>, context: CoroutineContext) {
        // The collector is adapted to the caller's context, so its values are emitted there while
        // collection runs in context.
        withUndispatched(context, undispatchedCollector(collector, coroutineContext)) {
            collectValues(it)
        }
    }

    protected abstract suspend fun collectValues(collector: FlowCollector<T>)

    override fun toString(): String = "$source -> ${super.toString()}"
}
