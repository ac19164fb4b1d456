package unnamed

import android.location.Location

/**
 * Whether the map may use the device location (the permission outcome), with the location known
 * at that moment.
 */
class LocationStateEvent(val location: Location?, val isEnabled: Boolean)
