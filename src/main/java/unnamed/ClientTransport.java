/*
 * Transport contract: start takes a Listener for received byte counts and errors plus an Executor;
 * newStream opens a stream for each call.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ClientTransport extends TransportBase {

  public interface Listener {

    void onReceivedBytes(long bytes);

    void onError(Throwable cause);
  }

  void start(Listener err, Executor callback);

  ClientCallbacks newStream(CallContext callCttx, io.grpc.r reqHeaders, io.grpc.b callOptions, io.grpc.c[] tracers);
}
