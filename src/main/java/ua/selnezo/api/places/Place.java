/*
 * Holds a nearby place's geometry and vicinity text, and computes its distance in meters from a
 * given location with SphericalUtil, keeping the result for getDistance.
 */
package ua.selnezo.api.places;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.SphericalUtil;

public class Place {
    private Geometry geometry;
    private String vicinity;
    private Double distance;

    public void calculateDistance(LatLng currentLocation) {
        // Skips the calculation when either coordinate is exactly 0, which counts as unset.
        // Distance then keeps its previous value, or null if it was never computed.
        if (currentLocation != null && geometry != null && geometry.getLocation() != null &&
                geometry.getLocation().getLat() != 0 && geometry.getLocation().getLng() != 0) {

            LatLng poiLocation = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());
            distance = SphericalUtil.computeDistanceBetween(currentLocation, poiLocation);
            new StringBuilder().append(vicinity).append(" ").append(distance);
        }
    }

    public Double getDistance() {
        return distance;
    }
    public Geometry getGeometry() {
        return geometry;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }
}
