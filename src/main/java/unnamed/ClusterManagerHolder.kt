package unnamed

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager

/**
 * Cluster manager of one marker group of the office map, with the group's screen (SectorHolder)
 * and the vertical offset its cluster markers are drawn with.
 */
class ClusterManagerHolder(context: Context, map: GoogleMap, markerManager: MarkerManager?) :
    ClusterManager<WarehouseMarker>(context, map, markerManager ?: MarkerManager(map)) {

    fun interface ClusterClickListener : ClusterManager.OnClusterClickListener<WarehouseMarker>

    fun interface ClusterItemClickListener : ClusterManager.OnClusterItemClickListener<WarehouseMarker>

    /** The vertical offset (px) of the cluster markers, set per zoom level. */
    class ClusterCollection {
        var verticalOffset = 0
            private set

        fun setVerticalOffset(offset: Int) {
            verticalOffset = offset
        }
    }

    val clusterCollection: ClusterCollection? = ClusterCollection()

    var sectorHolder: SectorHolder? = null
        private set

    /** The markers currently drawn for this group, or null before the first drawing. */
    var searchResult: Cluster<WarehouseMarker>? = null

    fun setSectorHolder(holder: SectorHolder?) {
        sectorHolder = holder
    }

    fun clear() {
        clearItems()
    }
}
