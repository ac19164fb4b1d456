package unnamed;

/**
 * Posted when the map's overlay is shown; shouldLocate asks the map to find the user's location.
 */
public class OverlayEvent {

    public final boolean shouldLocate;

    public OverlayEvent(boolean shouldLocate) {
        this.shouldLocate = shouldLocate;
    }
}
