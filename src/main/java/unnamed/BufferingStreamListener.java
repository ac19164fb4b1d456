package unnamed;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Buffers the streams taken from a stream source in a queue and forwards the other listener
 * events through the transport executor.
 */
final class BufferingStreamListener implements StreamListenerHost.StreamListener {
    private final StreamListenerHost.StreamListener listener;
    /**
     * drainStreams fills this queue and nextStream empties it. ArrayDeque rejects null elements,
     * and a null from the source also ends the drain.
     */
    private final Queue pendingStreams = new ArrayDeque<>();
    private final TransportExecutor transportExecutor;

    /**
     * Creates a BufferingStreamListener that buffers streams sent from the transport and forwards
     * events to the listener using the transport executor.
     */
    public BufferingStreamListener(StreamListenerHost.StreamListener listener, TransportExecutor transportExecutor) {
        this.listener = (StreamListenerHost.StreamListener) Checks.checkNotNull(listener, "listener");
        this.transportExecutor = (TransportExecutor) Checks.checkNotNull(transportExecutor, "transportExecutor");
    }

    /**
     * Pulls every available stream into the queue without passing them to the listener. A null
     * from the source ends the loop.
     */
    @Override
    public void drainStreams(StreamReader.StreamSource streamSource) {
        while (true) {
            InputStream stream = streamSource.next();
            if (stream == null) {
                return;
            }
            this.pendingStreams.add(stream);
        }
    }

    /**
     * The other events are not delivered inline. Each one is wrapped and handed to the transport
     * executor, which then calls the listener.
     */
    @Override
    public void onMessageCount(final int numMessages) {
        this.transportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BufferingStreamListener.this.listener.onMessageCount(numMessages);
            }
        });
    }

    @Override
    public void onFailure(final Throwable cause) {
        this.transportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BufferingStreamListener.this.listener.onFailure(cause);
            }
        });
    }

    @Override
    public void onClosed(final boolean clean) {
        this.transportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BufferingStreamListener.this.listener.onClosed(clean);
            }
        });
    }

    /**
     * Returns the oldest buffered stream, or null when the queue is empty.
     */
    public InputStream nextStream() {
        return (InputStream) this.pendingStreams.poll();
    }

    /** Executor used to run the listener tasks. */
    public interface TransportExecutor {
        void execute(Runnable listenerTask);
    }
}
