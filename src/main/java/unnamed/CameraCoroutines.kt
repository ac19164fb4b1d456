/*
 * Blocks the calling thread to open a camera, take one photo, stop the camera while ignoring any
 * CameraException from stopping, and return that photo.
 */
package unnamed

import io.fotoapparat.exception.camera.CameraException
import kotlinx.coroutines.runBlocking

fun CameraOpener.runSuspending(): ImageFrame = runBlocking {
    open().run {
        val frame = takePhoto()
        stopCamera()
        frame
    }
}

fun OpenedCamera.stopCamera() {
    stopCameraSilently()
}

private fun OpenedCamera.stopCameraSilently() {
    try {
        stop()
    } catch (ignored: CameraException) {
    }
}
