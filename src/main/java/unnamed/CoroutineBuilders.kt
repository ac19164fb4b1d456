/*
 * Builders that start tasks from a TaskScope and move a suspended caller onto another context.
 * launch2 and launch2Job share one shape: they derive a context from the scope plus the argument,
 * pick a lazy task holding the block when start.isLazy and an eager task otherwise, start it, and
 * return it as the handle. withContext2 picks one of three runs by comparing the combined context
 * with the caller's.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun TaskScope.launch2(
    context: CoroutineContext = EmptyCoroutineContext,
    start: StartMode = StartMode.DEFAULT,
    block: suspend TaskScope.() -> Unit
): JobHandle {
    val newContext = ContextUtils.forScope(this, context)
    val coroutine: BaseTask<Unit> =
        if (start.isLazy) LazyStandaloneTask(newContext, block) else StandaloneTask(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

fun <T> TaskScope.launch2Job(
    context: CoroutineContext = EmptyCoroutineContext,
    start: StartMode = StartMode.DEFAULT,
    block: suspend TaskScope.() -> T
): DeferredResult<T> {
    val newContext = ContextUtils.forScope(this, context)
    val coroutine: DeferredTask<T> =
        if (start.isLazy) LazyDeferredTask(newContext, block) else DeferredTask(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

suspend fun <T> withContext2(context: CoroutineContext, block: suspend TaskScope.() -> T): T {
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldContext = continuation.context
        val newContext = ContextUtils.merge(oldContext, context)
        JobChecks.ensureActive(newContext)
        // Same context object: block runs in place inside a ScopedTask, and the value or the
        // suspension marker is returned directly.
        if (newContext === oldContext) {
            val coroutine = ScopedTask(newContext, continuation)
            return@suspendCoroutineUninterceptedOrReturn UndispatchedStart.startOrReturn(coroutine, coroutine, block)
        }
        // Same dispatcher: run without dispatching, only the thread context changes
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = UndispatchedTask(newContext, continuation)
            val undispatchedContext = coroutine.context
            // The saved thread state is restored in finally, so the thread gets its previous
            // values back even when block throws.
            val savedState = ThreadContexts.update(undispatchedContext, null)
            try {
                return@suspendCoroutineUninterceptedOrReturn UndispatchedStart.startOrReturn(coroutine, coroutine, block)
            } finally {
                ThreadContexts.restore(undispatchedContext, savedState)
            }
        }
        // A different interceptor means block must be dispatched.
        val coroutine = DispatchedTask(newContext, continuation)
        CancellableStart.start(block, coroutine, coroutine)
        // Yields either the finished value or the suspension marker, which
        // suspendCoroutineUninterceptedOrReturn treats as still suspended.
        coroutine.getResult()
    }
}
