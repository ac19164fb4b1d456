/*
 * Converts an Android Location into a map LatLng once, in the constructor, through
 * LocationServiceHelper, and keeps the result in a final field.
 */
package ua.selnezo.event;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import ua.selnezo.location.LocationServiceHelper;

public class MapLoadedEvent {

    public final LatLng mapLocation;

    public MapLoadedEvent(Location mapLocation) {
        this.mapLocation = LocationServiceHelper.getLatLngFromLocation(mapLocation);
    }
}
