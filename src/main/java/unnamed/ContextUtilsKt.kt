package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Merges `context` into this context, re-folding the appended elements when they need it.
private fun CoroutineContext.mergeContexts(
    context: CoroutineContext,
    linked: Boolean
): CoroutineContext {
    val hasElementsLeft = hasPreservableElements()
    val hasElementsRight = context.hasPreservableElements()
    // With no preservable elements on either side a plain plus suffices, and right-hand elements
    // replace left ones with the same key.
    if (!hasElementsLeft && !hasElementsRight) {
        return plus(context)
    }
    var leftover = context
    // Folding into EmptyCoroutineContext rebuilds the context element by element, one per key.
    val folded = fold<CoroutineContext>(EmptyCoroutineContext) { result, element -> result.plus(element) }
    if (hasElementsRight) {
        leftover = leftover.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            result.plus(element)
        }
    }
    return folded.plus(leftover)
}

/**
 * Null for every context.
 */
val CoroutineContext.coroutineName: String? get() = null

// Every element passes the accumulated flag through unchanged.
private fun CoroutineContext.hasPreservableElements(): Boolean =
    fold(false) { result, _ -> result }

fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    // Dispatchers.Default is added only when the merged context has no interceptor, so an explicit
    // dispatcher in either context wins.
    val combined: CoroutineContext = coroutineContext.mergeContexts(context, true)
    // Fall back to the default dispatcher when no interceptor is present
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null) combined.plus(
        Dispatchers.Default
    ) else combined
}

fun CoroutineContext.foldCopies(context: CoroutineContext): CoroutineContext {
    if (!context.hasPreservableElements()) {
        return plus(context)
    }
    return mergeContexts(context, false)
}

// Walks up the caller frames until an undispatched coroutine is found; a dispatched one stops the search.
tailrec fun CoroutineStackFrame.findStackFrame(): UndispatchedCoroutine<*>? {
    // Reaching a frame with no caller also ends the walk with null.
    val caller = when (this) {
        is DispatchedCoroutine<*> -> return null
        else -> callerFrame ?: return null
    }
    if (caller is UndispatchedCoroutine<*>) return caller
    return caller.findStackFrame()
}

fun Continuation<*>.updateUndispatchedCompletion(
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    // A continuation that is not a stack frame cannot be walked, so it yields null.
    if (this !is CoroutineStackFrame) return null
    // Only a context carrying UndispatchedMarker saves thread state, on the nearest
    // UndispatchedCoroutine above this frame.
    if (context[UndispatchedMarker] != null) {
        val completion = findStackFrame()
        completion?.saveThreadContext(context, oldValue)
        return completion
    }
    return null
}
