package unnamed

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import ua.selnezo.app.NovaPoshtaApp

/**
 * Checks before the offices map looks for the user: without a location permission the search
 * fails (the map falls back to the saved city), with the location providers off the user is sent
 * to the settings, otherwise the location is looked up.
 */
class LocationSettingsChecker(private val activity: Activity?) {

    fun check(onFound: () -> Unit, onFailed: () -> Unit, onDisabled: () -> Unit) {
        val context: Context = activity ?: NovaPoshtaApp.getAppContext()
        if (!NovaPoshtaApp.hasAnyLocationPermission()) {
            onFailed()
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager == null) {
            onFailed()
            return
        }
        val enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (enabled) onFound() else onDisabled()
    }
}
