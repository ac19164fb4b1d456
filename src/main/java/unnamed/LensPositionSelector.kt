package unnamed

/**
 * Picks the lens position a camera should have; CameraSelector then takes the camera that has it.
 */
typealias LensPositionSelector = (LensPosition) -> LensPosition
