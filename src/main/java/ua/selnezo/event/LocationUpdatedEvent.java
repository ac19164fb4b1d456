/*
 * Immutable message carrying one map LatLng, fixed at construction time.
 */
package ua.selnezo.event;

import com.google.android.gms.maps.model.LatLng;

public class LocationUpdatedEvent {

    public final LatLng location;

    public LocationUpdatedEvent(LatLng location) {
        this.location = location;
    }
}
