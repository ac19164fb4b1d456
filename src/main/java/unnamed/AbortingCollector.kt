/*
 * Forwards values to the wrapped collector while the predicate holds; the first rejected value is
 * dropped and ends collection by throwing an AbortFlowException owned by this wrapper.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/** Ends a collection early; [owner] is the collector that threw it. */
class AbortFlowException(val owner: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed")

class AbortingCollector<T>(
    private val predicate:
    suspend (T) -> Boolean,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        } else {
            throw AbortFlowException(this)
        }
    }
}
