/*
 * Callback contract for a transport. Status and state changes arrive through two methods, and
 * wrapCallbacks turns a ChannelCallbacks set into a Runnable.
 */
package unnamed;

import io.grpc.y;

public interface ChannelListener extends BaseTransport {

    Runnable wrapCallbacks(ChannelCallbacks callbacks);

    void onStatusChanged(y status);

    void onStateChanged(y status);

    public interface ChannelCallbacks {
        void onReady();

        io.grpc.a decorateHeaders(io.grpc.a headers);

        void onReadyChanged(boolean ready);

        void onComplete();

        void onError(y status);
    }
}
