/*
 * Suspending delays that resume through the context's CoroutineDelay: the interceptor when it
 * implements that type, else DefaultDelay.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun suspendIndefinitely(): Nothing = suspendCancellableCoroutine {
}

public suspend fun delay(
    timeMillis: Long,
) {
    if (timeMillis <= 0) {
        return
    }

    return suspendCancellableCoroutine<Unit> { cont ->
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelay().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

public suspend fun delay(
    duration: Duration,
) {
    delay(duration.toDelayMillis())
}

public fun CoroutineContext.getDelay(): CoroutineDelay {
    val interceptor = get(ContinuationInterceptor) as? CoroutineDelay
    return interceptor ?: DefaultDelay
}

// Rounds up to whole milliseconds; non-positive durations map to zero.
public fun Duration.toDelayMillis(): Long {
    return when (isPositive()) {
        // Example: 1.5 ms plus 999999 ns is 2.499999 ms, giving 2; exactly 2 ms gives 2.999999 ms,
        // still 2.
        true -> (this + 999999L.nanoseconds).inWholeMilliseconds
        false -> 0
    }
}
