/*
 * Base for closable coroutine dispatchers backed by an exposed Executor.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

abstract class ExecutorContextElement() : CoroutineDispatcher(), Closeable {
    abstract val executor: Executor

    /**
     * Polymorphic key under CoroutineDispatcher.Key: a context lookup returns the dispatcher only
     * when it is this subtype, otherwise null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorContextElement>(
        baseKey = CoroutineDispatcher.Key,
        safeCast = { element -> element as? ExecutorContextElement }
    )
}
