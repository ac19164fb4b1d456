package unnamed;

/**
 * Carries whether the network (or the switch that stands for it) is now on.
 */
public class NetworkStateEvent {

    public final boolean isAvailable;

    public NetworkStateEvent(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isConnected() {
        return isAvailable;
    }
}
