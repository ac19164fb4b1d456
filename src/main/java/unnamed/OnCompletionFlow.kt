/*
 * Runs the action on a wrapped copy of the collector first, and only then collects the upstream
 * flow into the original collector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal class OnCompletionFlow<T>(
        private val action: suspend ValueCollector<T>.() -> Unit,
        private val flow: ValueFlow<T>
) : ValueFlow<T> {

    override suspend fun collect(collector: ValueCollector<T>) {
        val safeCollector = CatchingCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            safeCollector.releaseIntercepted()
        }

        // Reached only if the action returns normally, because an exception from it skips
        // collection.
        flow.collect(collector)
    }
}
