package unnamed;

import java.util.ArrayList;
import java.util.TreeSet;

import ua.selnezo.data.DeliveryRoutePoint;

/**
 * The courier's route points of a document, ordered by time without repeats; the route animation
 * walks them by index.
 */
public class RoutePointSet extends TreeSet<DeliveryRoutePoint> {

    public DeliveryRoutePoint get(int index) {
        return new ArrayList<>(this).get(index);
    }
}
