package unnamed

internal suspend fun <T> callCatchHandler(
        collector: ValueCollector<T>,
        handler: suspend (ValueCollector<T>, Throwable?) -> Unit,
        cause: Throwable
) {
    runCatchHandler(collector, handler, cause)
}

/** Rethrows the stored failure when [collector] only wraps one. */
internal fun rethrowIfFailed(collector: ValueCollector<*>) {
    if (collector is FailureWrapper) throw collector.cause
}

// A different exception thrown by the handler keeps [cause] as a suppressed one.
private suspend fun <T> runCatchHandler(
        collector: ValueCollector<T>,
        handler: suspend (ValueCollector<T>, Throwable?) -> Unit,
        cause: Throwable?
) {
    try {
        handler(collector, cause)
    } catch (e: Throwable) {
        // A throwable cannot suppress itself, hence the identity check.
        if (cause != null && cause !== e) e.addSuppressed(cause)
        throw e
    }
}

/**
 * The handler gets each upstream failure, then runs once with a null cause after normal
 * completion.
 */
fun <T> ValueFlow<T>.catchFlow(handler: suspend (ValueCollector<T>, Throwable?) -> Unit): ValueFlow<T> =
        CatchingFlow(this, handler)

fun <T> ValueFlow<T>.onCompletionFlow(action: suspend ValueCollector<T>.() -> Unit): ValueFlow<T> =
        OnCompletionFlow(action, this)
