package unnamed;

import java.util.concurrent.CancellationException;

abstract class ChannelUtils {
    /**
     * A CancellationException cause passes through as is, and any other cause is wrapped. A null
     * cause cancels with null.
     */
    public static final void closeChannel(ConsumableChannel channel, Throwable cause) {
        CancellationException cause2 = null;

        if (cause != null) {
            if (cause instanceof CancellationException) {
                cause2 = (CancellationException) cause;
            } else {
                cause2 = null;
            }
            if (cause2 == null) {
                cause2 = ExceptionFactory.create("Channel was consumed, consumer had failed", cause);
            }
        }
        channel.cancel(cause2);
    }
}
