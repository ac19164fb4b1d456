/*
 * Creates a maps-utility Point whose x holds latitude and y holds longitude.
 */
package unnamed;

import com.google.maps.android.geometry.Point;

public class GeoPoint extends Point {
    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
