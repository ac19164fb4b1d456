package unnamed;

import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

import java.util.concurrent.CancellationException;

abstract class ChannelUtils {
    /**
     * A CancellationException cause passes through as is, and any other cause is wrapped. A null
     * cause cancels with null.
     */
    public static final void closeChannel(ReceiveChannel channel, Throwable cause) {
        CancellationException cause2 = null;

        if (cause != null) {
            if (cause instanceof CancellationException) {
                cause2 = (CancellationException) cause;
            } else {
                cause2 = null;
            }
            if (cause2 == null) {
                cause2 = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
            }
        }
        channel.cancel(cause2);
    }
}
