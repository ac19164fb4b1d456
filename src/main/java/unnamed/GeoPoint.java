package unnamed;

/**
 * Adds no state; latitude and longitude are passed unchanged to BaseCoordinate.
 */
public class GeoPoint extends BaseCoordinate {
    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
