package ua.selnezo.api.places;

/**
 * The "geometry" object of a place: its location as latitude and longitude.
 */
public class Geometry {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
