/*
 * Flow operators built on custom collectors: collectWithAbort stops upstream at the first value
 * failing the predicate, and takeWhileInclusive routes each value through a TakeWhileCollector
 * whose flag is created fresh for each collection.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<T>.collectWithAbort(
    predicate:
    suspend (T) -> Boolean
): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val abortingCollector = AbortingCollector<T>(predicate, collector)
            // Catching by owner identity lets an abort thrown by an outer or nested operator keep
            // propagating.
            try {
                this@collectWithAbort.collect(abortingCollector)
            } catch (e: AbortFlowException) {
                // rethrows the exception unless it was raised by this collector
                if (e.owner !== abortingCollector) throw e
            }
        }
    }

fun <T> Flow<T>.takeWhileInclusive(predicate: suspend (T) -> Boolean): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val flag = Ref.BooleanRef()
            this@takeWhileInclusive
                .collect(TakeWhileCollector<T>(flag, collector, predicate))
        }
    }
