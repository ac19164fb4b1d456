/*
 * Immutable data for a map marker: the item list, a title taken from the action argument, a
 * position, a count and an id list. tags is always null, and the int count is boxed into an
 * Integer.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MarkerOptionsData {
    public final String title;
    public final Collection items;
    public final HashMap tags;
    public final LatLng location;
    public final Integer count;
    public final ArrayList ids;

    public MarkerOptionsData(ArrayList eventArray, String action, LatLng latLng, int count, ArrayList ids) {
        this.title = action;
        this.items = eventArray;
        this.tags = null;
        this.location = latLng;
        this.count = count;
        this.ids = ids;
    }
}
