package unnamed

import kotlinx.coroutines.Dispatchers

import com.google.android.gms.maps.GoogleMap

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.withContext

open class WarehouseMapFragment : Fragment() {

    /**
     * Orders markers by position.a, ascending; equal values compare as 0.
     */
    class ItemLatitudeComparatorFirst : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.a,
                o2.position.a
            )
        }
    }

    /**
     * Orders markers by position.b, ascending; equal values compare as 0.
     */
    class ItemLongitudeComparatorFirst : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.b,
                o2.position.b
            )
        }
    }

    class ItemLatitudeComparatorSecond : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.a,
                o2.position.a
            )
        }
    }

    class ItemLongitudeComparatorSecond : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.b,
                o2.position.b
            )
        }
    }

    class ItemLatitudeComparatorThird : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.a,
                o2.position.a
            )
        }
    }

    class ItemLongitudeComparatorThird : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.b,
                o2.position.b
            )
        }
    }

    /**
     * Does nothing without a cluster manager or map. With no markers yet, loads the visible
     * region. If the type matches the selection (null or 0 means any), it refilters. Otherwise it
     * clears the map.
     */
    private suspend fun loadBounds(
        clusterManager: ClusterManagerHolder?,
        markers: LinkedHashMap<Long, WarehouseMarker>,
        selectedType: Int?,
        type: Int,
        markerList: ArrayList<WarehouseMarker?>,
        itemsById: LinkedHashMap<Long, WarehouseItem>
    ) {
        if (clusterManager == null || googleMapOriginal == null) {
            return
        }
        if (markers.isEmpty()) {
            val latLngBounds: LatLngBounds = googleMapOriginal!!.projection.visibleRegion.latLngBounds
            // Min and max of both corners give a valid range whichever corner holds the larger
            // value.
            val minLatitude: Double = Math.min(latLngBounds.b.a, latLngBounds.a.a)
            val maxLatitude: Double = Math.max(latLngBounds.b.a, latLngBounds.a.a)
            val minLongitude: Double = Math.min(latLngBounds.b.b, latLngBounds.a.b)
            val maxLongitude: Double = Math.max(latLngBounds.b.b, latLngBounds.a.b)
            withContext(Dispatchers.IO.plus(ZM0.b(null, 1, null)), WarehouseSearchLoader(
                this,
                minLatitude,
                maxLatitude,
                minLongitude,
                maxLongitude,
                type,
                markerList,
                clusterManager,
                markers,
                selectedType
            ))
            // Re-clusters only after the loader returns, so loaded items are drawn.
            clusterManager.cluster()
        } else if (selectedType == null || selectedType == 0 || type == selectedType) {
            val zoom: Float = googleMapOriginal!!.cameraPosition.zoom
            // Below zoom 11 coordinates are scaled by 10, otherwise by 100.
            val isNonScale: Boolean = zoom < 11.0f
            visibleBounds = googleMapOriginal!!.projection.visibleRegion.latLngBounds
            // Coordinates are rounded to one decimal when zoomed out, to two otherwise
            val roundCoordinate: Int = if (isNonScale) 10 else 100
            // Example: latitude 50.456 gives 5045 at zoom 12 and 504 at zoom 10. toInt truncates
            // toward zero, so -0.57 times 10 gives -5.
            val minLatitude: Int =
                Math.min((visibleBounds!!.b!!.a * roundCoordinate).toInt(), (visibleBounds!!.a!!.a * roundCoordinate).toInt())
            val maxLatitude: Int =
                Math.max((visibleBounds!!.b!!.a * roundCoordinate).toInt(), (visibleBounds!!.a!!.a * roundCoordinate).toInt())
            val minLongitudeRounded: Int =
                Math.min((visibleBounds!!.b!!.b * roundCoordinate).toInt(), (visibleBounds!!.a!!.b * roundCoordinate).toInt())
            val maxLongitudeRounded: Int =
                Math.max((visibleBounds!!.b!!.b * roundCoordinate).toInt(), (visibleBounds!!.a!!.b * roundCoordinate).toInt())
            val filteredItems = ArrayList<WarehouseMarker>()
            val debugLog = ArrayList<WarehouseMarker>()
            withContext(Dispatchers.IO.plus(ZM0.b(null, 1, null)), WarehouseFilterApplier(
                isNonScale,
                minLongitudeRounded,
                maxLongitudeRounded,
                itemsById,
                markers,
                markerList,
                filteredItems,
                clusterManager,
                minLatitude,
                maxLatitude,
                zoom,
                debugLog
            ))
            // Stale items are removed before new ones are added. Then a single cluster pass and
            // refresh draws the result.
            clusterManager.removeItems(debugLog)
            clusterManager.addItems(filteredItems)
            clusterManager.cluster()
            clusterManager.markerCollection.refresh()
        } else {
            // The type is not the selected one, so every item is removed.
            clusterManager.clearItems()
            clusterManager.cluster()
        }
    }

    /**
     * Only a cancelled animation is forwarded; a finished one is ignored.
     */
    class MapAnimationCallback(private val fragment: WarehouseMapFragment) : GoogleMap.CancelableCallback {
        override fun onCancel() {
            fragment.onMapAnimationCanceled()
        }

        override fun onFinish() {}
    }

    class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        @Override
        override operator fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreOwnerProvider(private val provider: () -> Any) : Function0<ViewModelStoreOwner> {
        @Override
        override operator fun invoke(): ViewModelStoreOwner {
            // Throws ClassCastException if the provider returns something that is not a
            // ViewModelStoreOwner.
            return provider.invoke() as ViewModelStoreOwner
        }
    }

    class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        @Override
        override operator fun invoke(): ViewModelStore {
            return lazy.value.viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val provider: (() -> CreationExtras)?,
        private val lazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        @Override
        override operator fun invoke(): CreationExtras {
            // A non-null result from the explicit provider wins. Next come the owner's default
            // extras, then CreationExtras.Empty.
            if (provider != null) {
                val result: CreationExtras? = provider.invoke()
                if (result != null) {

                    return result!!
                }
            }
            val storeOwner: Any = lazy.value
            val hasDefaultCreation: HasDefaultViewModelProviderFactory? =
                storeOwner as? HasDefaultViewModelProviderFactory
            return if (hasDefaultCreation != null) hasDefaultCreation!!.getDefaultViewModelCreationExtras() else CreationExtras.Empty
        }
    }

    class ViewModelFactoryProvider(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) :
        Function0<ViewModelProvider.Factory> {
        @Override
        override operator fun invoke(): ViewModelProvider.Factory {
            val storeOwner: Any = lazy.value
            val hasDefaultFactory: HasDefaultViewModelProviderFactory? =
                storeOwner as? HasDefaultViewModelProviderFactory
            var factory: ViewModelProvider.Factory? = hasDefaultFactory?.getDefaultViewModelProviderFactory()
            // Falls back to the fragment's factory when the owner supplies none.
            if (factory == null) factory = fragment.getDefaultViewModelProviderFactory()
            return factory!!
        }
    }
}
