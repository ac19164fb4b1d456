package unnamed

import com.google.android.gms.maps.model.LatLng
import ua.selnezo.data.NearestWarehouse

/**
 * The last result of the nearest-offices search for an address: the searched point and the
 * offices near it. Null when nothing was found or the search field was cleared.
 */
object WarehouseStore {
    @Volatile
    var nearest: NearestWarehouse? = null
        private set

    val isLoaded: Boolean
        get() = nearest != null

    @JvmStatic
    fun setNearestWarehouse(value: NearestWarehouse?) {
        nearest = value
    }

    @JvmStatic
    fun setData(value: NearestWarehouse?) {
        nearest = value
    }

    fun hasSavedLocation(): Boolean = nearest != null

    /** The searched point. */
    fun savedPosition(): LatLng? = nearest?.location?.let { LatLng(it.latitude, it.longitude) }

    /** The position of the nearest office found, the first of the result. */
    fun savedNearestPosition(): LatLng? = nearest?.warehouses?.firstOrNull()?.location
}
