package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * The point the map camera should move to.
 */
public class MapCameraFocusEvent {

    public final LatLng location;

    public MapCameraFocusEvent(LatLng location) {
        this.location = location;
    }
}
