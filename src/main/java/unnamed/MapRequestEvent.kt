package unnamed

import com.google.android.gms.maps.GoogleMap

/**
 * Posted to ask the map screen for its map: the screen that holds one fills in the map and itself
 * while the post is delivered, so the poster can read them right after posting.
 */
class MapRequestEvent {
    var googleMap: GoogleMap? = null
    var target: Any? = null
}
