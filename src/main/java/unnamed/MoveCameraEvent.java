package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Asks the offices map to move its camera to a position, for the given reason; nearestPosition,
 * when given, is brought into view as well.
 */
public class MoveCameraEvent {

    public final LatLng position;
    public final Target moveTo;
    public final LatLng nearestPosition;

    public MoveCameraEvent(LatLng position) {
        this(position, Target.Location, null);
    }

    public MoveCameraEvent(LatLng position, Target moveTo) {
        this(position, moveTo, null);
    }

    public MoveCameraEvent(LatLng position, Target moveTo, LatLng nearestPosition) {
        this.position = position;
        this.moveTo = moveTo;
        this.nearestPosition = nearestPosition;
    }

    public enum Target {
        Location,
        LastUserLocation,
        CurrentUserLocation,
        selectedWarehouseLocation,
        selectedCityLocation,
        savedSelectedCityLocation
    }
}
