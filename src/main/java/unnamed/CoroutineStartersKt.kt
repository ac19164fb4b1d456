/*
 * Starts a suspend block right away on the calling thread, without dispatching, and passes its
 * outcome to a continuation or a coroutine. startCoroutineUndispatched sets the completion's
 * thread context around the call. It resumes the completion with a failure if the block throws, or
 * with the value if the block returns without suspending. The other two helpers use the coroutine
 * itself as the continuation. They wrap a thrown error as CompletedExceptionally and finish the
 * coroutine through makeCompletingOnce. They return COROUTINE_SUSPENDED when the block suspends or
 * children are still running. runUndispatchedWithTimeout differs only in that a
 * TimeoutCancellationException raised by this very coroutine does not escape.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Starts the block undispatched in the thread context of [completion] and resumes
 * [completion] with its result unless the block suspended.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = actualCompletion.context
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(actualCompletion)
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion) // undispatched call
        } finally {
            // Runs even when the block throws, so the caller's thread context is always put back.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        // Returns at once so the completion is never resumed a second time with a success.
        return
    }
    // When the block suspended, it resumes the completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Invokes [startBlock] undispatched with the given [receiver] and completes this coroutine
 * with its result.
 */
internal fun <T> CoroutineBase.startUndispatchedOrReturn(
    receiver: T,
    startBlock: suspend T.() -> Any?
): Any? {
    val state: Any? = try {
        startBlock.startCoroutineUninterceptedOrReturn(receiver, this) // undispatched call
    } catch (e: Throwable) {
        // A thrown error becomes a completion state, so it goes through makeCompletingOnce like a
        // normal result.
        CompletedExceptionally(e)
    }
    if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val completed = makeCompletingOnce(state)
    if (completed === SuspendResult.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // The block's own error is rethrown to the caller rather than returned as a value.
    if (completed is CompletedExceptionally) throw completed.cause
    return SuspendResult.unboxState(completed)
}

internal fun <T> runUndispatchedWithTimeout(
    coroutine: CoroutineBase,
    param: T,
    receiver: suspend T.() -> Any?
): Any? {
    val state: Any? = try {
        receiver.startCoroutineUninterceptedOrReturn(param, coroutine) // undispatched call
    } catch (ex: Throwable) {
        CompletedExceptionally(ex)
    }
    if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val ret = coroutine.makeCompletingOnce(state)
    if (ret === SuspendResult.COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }

    if (ret is CompletedExceptionally) {
        val thrown = ret.cause
        // Only a timeout of this very coroutine is swallowed
        if (thrown !is TimeoutCancellationException || thrown.coroutine !== coroutine) {
            throw thrown
        }
        // When the timeout came from this coroutine, the block's own result wins: its error is
        // rethrown, or its value is returned as is.
        if (state is CompletedExceptionally) {
            throw state.cause
        }
        return state
    } else {
        return SuspendResult.unboxState(ret)
    }
}
