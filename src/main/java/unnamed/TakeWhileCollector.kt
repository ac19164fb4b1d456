/*
 * Drops values while the predicate holds; the first failing value sets the shared flag, and it and
 * every later value pass downstream unchecked.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class TakeWhileCollector<T>(
    private val flag: Ref.BooleanRef,
    private val collector: FlowCollector<T>,
    private val predicate:
        suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!flag.element) {
            if (!predicate(value)) {
                flag.element = true
            } else {
                return
            }
        }
        collector.emit(value)
    }
}
