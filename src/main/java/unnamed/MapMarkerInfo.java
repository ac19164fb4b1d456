/*
 * Supplies a map marker's title, snippet, position and a boxed z-index that can be null.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public interface MapMarkerInfo {
    String getTitle();
    String getSnippet();
    LatLng getPosition();
    Float getZIndex();
}
