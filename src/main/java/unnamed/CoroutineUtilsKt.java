/*
 * Static helpers: one forwards a suspend block and its receiver to CoroutineBridge, the other
 * closes the target channel with the given error.
 */
package unnamed;

public abstract class CoroutineUtilsKt {

    public static final Object runSuspend(SuspendBlock block, Object receiver) {
        return CoroutineBridge.runSuspend(block, receiver);
    }

    public static final void reportError(InboundChannel target, Throwable error) {
        ChannelUtils.closeChannel(target, error);
    }
}
