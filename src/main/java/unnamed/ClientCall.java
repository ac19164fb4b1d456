/*
 * Declares the abstract shape of a client-side gRPC call. A caller starts it with a response
 * Listener and headers, then requests, sends, half-closes or cancels, while the Listener receives
 * headers, messages, readiness and the closing Status with trailers.
 */
package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;

public abstract class ClientCall<RequestT, ResponseT> {

    public abstract static class Listener<T> {

        public abstract void onClose(Status status, Metadata trailers);

        public abstract void onHeaders(Metadata headers);

        public abstract void onMessage(T message);

        public abstract void onReady();
    }

    public abstract void cancel(String message, Throwable cause);

    public abstract void halfClose();

    public abstract void request(int numMessages);

    public abstract void sendMessage(RequestT message);

    public abstract void start(Listener responseListener, Metadata headers);
}
