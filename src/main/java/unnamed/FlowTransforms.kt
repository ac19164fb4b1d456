/*
 * Adds flow operators that map each upstream value through a suspend function, or hand each value
 * to a block that runs with the downstream collector as receiver.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private val defaultConcurrency: Int = ConfigValues.getIntValue(
    "kotlinx.coroutines.flow.defaultConcurrency",
    16,
    1,
    Int.MAX_VALUE
)

fun <T, R> Flow<T>.mapValues(transform: suspend (T) -> R): Flow<R> =
    collectWith { c ->
        emit(transform(c))
    }

fun <T, R> Flow<T>.transformFlow(function: suspend FlowCollector<R>.(T) -> Unit): Flow<R> {
    return TransformFlow(function, this)
}
