package unnamed

/**
 * Returns the preview size.
 */
fun android.hardware.Camera.getPreviewSize(
    orientation: DeviceOrientation
): FrameSize {
    return computePreviewSize(this, orientation)
}

/**
 * Sets the preview texture and returns a Surface for it.
 */
fun android.hardware.Camera.createPreviewSurface(
    textureState: TextureState
): android.view.Surface {
    return attachPreviewTexture(this, textureState)
}

/**
 * Blocks the thread while taking a photo.
 */
fun android.hardware.Camera.takePicture(
    jpegQuality: Int
): PhotoResult2 {
    return takePictureBlocking(this, jpegQuality)
}

private fun computePreviewSize(
    camera: android.hardware.Camera,
    orientation: DeviceOrientation
): FrameSize {
    val previewSize = camera.parameters.previewSize

    var size = FrameSize(previewSize.width, previewSize.height)

    // Take the device orientation into consideration.
    size = when (orientation) {
        is DeviceOrientation.Portrait -> size
        is DeviceOrientation.Landscape -> size.transpose()
    }

    return size
}

private fun attachPreviewTexture(
    camera: android.hardware.Camera,
    textureState: TextureState
): android.view.Surface {
    return when (textureState) {
        is TextureState.Texture -> {
            val surfaceTexture = textureState.surfaceTexture
            camera.setPreviewTexture(surfaceTexture)
            // The returned Surface wraps the same SurfaceTexture the camera now renders its
            // preview into.
            android.view.Surface(surfaceTexture)
        }
    }
}

private fun takePictureBlocking(
    camera: android.hardware.Camera,
    jpegQuality: Int
): PhotoResult2 {
    // Counted down once by the JPEG callback; the caller waits without a timeout. Calling this on
    // the looper thread that delivers camera callbacks would block that callback.
    val latch = java.util.concurrent.CountDownLatch(1)
    // Carries the result from the callback thread to the waiting thread.
    val photoResultRef = java.util.concurrent.atomic.AtomicReference<PhotoResult2>()

    camera.takePicture(
        // Shutter callback
        null,

        // Raw data callback
        null,

        // Postview callback
        null,

        // Jpeg data callback
        android.hardware.Camera.PictureCallback { jpegData, _ ->
            photoResultRef.set(
                PhotoResult2(
                    jpegData,
                    jpegQuality
                )
            )

            latch.countDown()
        }
    )

    // Waiting here until we get the picture.
    latch.await()

    return photoResultRef.get()
}
