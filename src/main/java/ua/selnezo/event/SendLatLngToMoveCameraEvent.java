/*
 * Message with a target LatLng plus optional extras. Which of the other fields are set depends on
 * the constructor used.
 */
package ua.selnezo.event;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import ua.selnezo.db.model.WareHouse;

public class SendLatLngToMoveCameraEvent {

    public final LatLng point;

    public LatLng nearestPoint;

    public HashMap<Double, WareHouse> currentNearestOffices;

    public MoveTo moveTo;

    /**
     * Sets the point, the move mode and the office map, keyed by Double; nearestPoint stays null.
     */
    public SendLatLngToMoveCameraEvent(LatLng point, MoveTo moveTo, HashMap<Double, WareHouse> currentNearestOffices) {
        this.point = point;
        this.moveTo = moveTo;
        this.currentNearestOffices = currentNearestOffices;
    }

    /**
     * Sets only point and nearestPoint, leaving moveTo and currentNearestOffices null.
     */
    public SendLatLngToMoveCameraEvent(LatLng point, LatLng nearestPoint) {
        this.point = point;
        this.nearestPoint = nearestPoint;
    }

    /**
     * Defaults moveTo to Location and explicitly leaves the office map null.
     */
    public SendLatLngToMoveCameraEvent(LatLng point) {
        this.point = point;
        currentNearestOffices = null;
        moveTo = MoveTo.Location;
    }

    public enum MoveTo {
        Location,
        LastUserLocation,
        CurrentUserLocation
    }
}
