package unnamed

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.collections.MarkerManager

/**
 * The marker manager shared by the three marker groups of the office map; it follows the camera
 * for them.
 */
class ClusterRenderer(map: GoogleMap) : MarkerManager(map), GoogleMap.OnCameraChangeListener {
    var cameraPosition: CameraPosition? = null
        private set

    override fun onCameraChange(position: CameraPosition) {
        cameraPosition = position
    }
}
