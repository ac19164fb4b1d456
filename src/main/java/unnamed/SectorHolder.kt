package unnamed

import com.google.android.gms.maps.model.CameraPosition

/**
 * The screen of one marker group of the office map: its size in pixels and the camera position it
 * was last drawn for.
 */
class SectorHolder(val displayWidth: Int, val displayHeight: Int) {
    var cameraPosition: CameraPosition? = null
        private set

    fun updateCameraPosition(position: CameraPosition?) {
        cameraPosition = position
    }
}
