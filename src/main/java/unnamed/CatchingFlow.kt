/*
 * Wraps a value flow so that a handler runs once collection ends, with the failure if upstream
 * threw, or with a null cause if it finished normally.
 */
package unnamed

import kotlin.coroutines.coroutineContext

@Suppress("UNCHECKED_CAST")
internal class CatchingFlow<T>(
        private val flow: ValueFlow<T>,
        private val handler: suspend (ValueCollector<T>, Throwable?) -> Unit
) : ValueFlow<T> {

    override suspend fun collect(collector: ValueCollector<T>) {
        try {
            flow.collect(collector)
        } catch (e: Throwable) {
            // The handler gets a FailureWrapper, not the downstream collector; if the handler
            // throws a different exception, the original is attached to it as suppressed.
            callCatchHandler(FailureWrapper(e) as ValueCollector<T>, handler, e)
            throw e
        }

        // Upstream finished normally: the handler runs once more without a cause
        val safeCollector = CatchingCollector(collector, coroutineContext)
        try {
            handler(safeCollector, null)
        } finally {
            // In a finally block, so it runs even when the handler throws.
            safeCollector.releaseIntercepted()
        }
    }
}
