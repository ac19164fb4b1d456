package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun <T> Flow<T>.buffer(
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow<T> {
    // Negative sizes are rejected, except the BUFFERED and CONFLATED sentinels.
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // CONFLATED already means DROP_OLDEST, so any other overflow policy conflicts with it.
    require(capacity != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    // desugar CONFLATED capacity to (0, DROP_OLDEST)
    val capacity2 = if (capacity == Channel.CONFLATED) 0 else capacity
    val onBufferOverflow2 = if (capacity == Channel.CONFLATED) BufferOverflow.DROP_OLDEST else onBufferOverflow
    // create a flow
    return when (this) {
        is FusibleFlow -> fuse(capacity = capacity2, onBufferOverflow = onBufferOverflow2)
        else -> ChannelFlowOperator(this, capacity = capacity2, onBufferOverflow = onBufferOverflow2)
    }
}

private fun checkFlowContext(context: CoroutineContext) {
    // A context carrying a Job is rejected with IllegalArgumentException.
    require(context[Job] == null) {
        "Flow context cannot contain job in it. Had $context"
    }
}

/**
 * Conflates flow emissions: a conflated buffer keeps only the most recently emitted value.
 */
public fun <T> Flow<T>.conflate(): Flow<T> =
    buffer(Channel.CONFLATED)

/**
 * Changes the context where this flow is executed to the given [context].
 *
 * @throws IllegalArgumentException if the provided [context] contains [Job] instance.
 */
public fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> {
    checkFlowContext(context)
    return when {
        // Fast-path: flowOn(EmptyCoroutineContext) does nothing
        context == EmptyCoroutineContext -> this
        // A fusible flow takes the context into its own settings rather than being wrapped again.
        this is FusibleFlow -> fuse(context = context)
        else -> ChannelFlowOperator(this, context = context)
    }
}
