package unnamed

/**
 * Which way a camera's lens faces: the camera library's LensPosition.
 */
typealias LensPosition = io.fotoapparat.characteristic.LensPosition
