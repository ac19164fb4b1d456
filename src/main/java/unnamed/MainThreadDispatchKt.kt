/*
 * Wraps a camera error callback so it runs on the main thread, directly if already there,
 * otherwise through ThreadUtils2.runOnMainThread.
 */
package unnamed

import android.os.Looper
import io.fotoapparat.exception.camera.CameraException

internal fun ((CameraException) -> Unit).onMainThread(): (CameraException) -> Unit = { cameraException ->
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.invoke(cameraException)
    } else {
        ThreadUtils2.runOnMainThread { this.invoke(cameraException) }
    }
}
