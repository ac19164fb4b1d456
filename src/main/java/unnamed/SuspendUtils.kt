/*
 * Yields only when another coroutine may run. After the context check, it resumes through the
 * intercepted continuation, and the path it takes decides whether to return COROUTINE_SUSPENDED.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Yields the thread (or thread pool) of the current coroutine dispatcher to other coroutines/threads.
 */

public suspend fun yieldUndispatched() {
    return suspendCoroutineUninterceptedOrReturn sc@{ continuation: Continuation<Unit> ->
        val context = continuation.context
        ContextChecks.checkContext(context)
        val dc = continuation.intercepted()
        val dispatched = dc as? DispatchedContinuation<Unit>
        // Without a DispatchedContinuation there is nothing to yield to, so it returns at once.
        if (dispatched == null) {
            Unit
        }  // must be Unit
        else if (dispatched.dispatcher.isDispatchNeeded(context)) {
            // The dispatcher takes over resumption, so the caller suspends.
            dispatched.resumeWithContext(context, Unit)
            COROUTINE_SUSPENDED
        } else {
            val op = FlagContext()
            // Whether the added FlagContext ends up enabled decides the branch below.
            dispatched.resumeWithContext(context.plus(op), Unit)
            if (op.enabled) {
                val yielded = ResumeDispatch.tryRunInEventLoop(dispatched)

                // Unit means the caller continues without suspending.
                if (yielded) COROUTINE_SUSPENDED else Unit
            } else {
                COROUTINE_SUSPENDED
            }
        }
    }
}
