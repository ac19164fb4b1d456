/*
 * Cancels a coroutine channel after its consumer stops, wrapping a failure cause so the
 * cancellation carries it.
 */
package unnamed;

import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

import java.util.concurrent.CancellationException;

abstract class ChannelUtils {
    public static final void closeChannel(ReceiveChannel channel, Throwable cause) {
        CancellationException cancellation = null;

        // A null cause cancels with null, and a CancellationException is passed on as is. Any
        // other cause is wrapped as the cause of a new CancellationException.
        if (cause != null) {
            if (cause instanceof CancellationException) {
                cancellation = (CancellationException) cause;
            } else {
                cancellation = null;
            }
            if (cancellation == null) {
                cancellation = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
            }
        }
        channel.cancel(cancellation);
    }
}
