/*
 * Turns map callbacks into MarkerListener events by wrapping each received delegate in a MapMarker
 * and returning the listener's boolean answer.
 */
package unnamed;

import com.google.android.gms.internal.maps.zzaj;

final class TileListenerAdapter extends MapCallbackStub {
    final MapViewController.MarkerListener listener;

    TileListenerAdapter(MapViewController map, MapViewController.MarkerListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final boolean onTileReceived(zzaj tile) {
        MapMarker mapMarker = new MapMarker(tile);
        return listener.onMarkerEvent(mapMarker);
    }
}
