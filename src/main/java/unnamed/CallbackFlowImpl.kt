/*
 * Builds a flow from a producer block and then insists the block closed its channel before
 * returning. `create` rebuilds the flow with the same block when context, capacity or overflow
 * settings change, and `collectTo` runs the block and then checks the channel.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The implementation of [callbackFlow] builder.
 */
private class CallbackFlowImpl<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {
    
    /**
     * Copies keep the same producer block and change only the context, capacity and overflow
     * settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): CallbackFlowImpl<T> =
        CallbackFlowImpl(block, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // If the channel is still open after the block returns, collection fails with an
        // `IllegalStateException`.
        if (!scope.isClosedForSend)
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details.")
    }
}
