package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Posted when the map's overlay is shown; shouldLocate asks the map to find the user's location.
 */
public class OverlayEvent {

    public final boolean shouldLocate;

    /** The location known when the overlay was shown, if any. */
    public final LatLng location;

    public OverlayEvent(boolean shouldLocate) {
        this(shouldLocate, null);
    }

    public OverlayEvent(boolean shouldLocate, LatLng location) {
        this.shouldLocate = shouldLocate;
        this.location = location;
    }
}
