/*
 * Immutable message carrying one target LatLng, stored in endLocation at construction.
 */
package ua.selnezo.event;

import com.google.android.gms.maps.model.LatLng;

public class OpenOfficeOnMapEvent {

    public final LatLng endLocation;

    public OpenOfficeOnMapEvent(LatLng endLocation) {
        this.endLocation = endLocation;
    }
}
