/*
 * Mutable holder pairing a FindOfficeMapFragment with a GoogleMap; both start as null.
 */
package ua.selnezo.event;

import com.google.android.gms.maps.GoogleMap;

import ua.selnezo.fragments.maps.FindOfficeMapFragment;

public class SendMapViewEvent {
    public FindOfficeMapFragment fr;
    public GoogleMap map;
}
