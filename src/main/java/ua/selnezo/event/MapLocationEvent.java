/*
 * Converts the given Android Location through LocationServiceHelper at construction and keeps the
 * resulting LatLng in an immutable public field.
 */
package ua.selnezo.event;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import ua.selnezo.location.LocationServiceHelper;

public class MapLocationEvent {

    public final LatLng mapLocation;

    public MapLocationEvent(Location mapLocation) {
        this.mapLocation = LocationServiceHelper.getLatLngFromLocation(mapLocation);
    }
}
