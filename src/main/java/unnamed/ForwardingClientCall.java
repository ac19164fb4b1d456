/*
 * A client call that forwards sendMessage and start to the ClientCall returned by delegate(),
 * which subclasses supply.
 */
package unnamed;

public abstract class ForwardingClientCall extends ForwardingCallHandler {
    @Override
    protected abstract ClientCall delegate();

    @Override
    public void sendMessage(Object request) {
        delegate().sendMessage(request);
    }

    @Override
    public void start(ClientCall.Listener callHandler, io.grpc.Metadata headers) {
        delegate().start(callHandler, headers);
    }
}
