package unnamed

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * The device location found by the map; the offices screen moves to it.
 */
class UserLocationEvent(val location: LatLng?) {
    constructor(location: Location?) : this(location?.let { LatLng(it.latitude, it.longitude) })
}
