package unnamed

/**
 * Represents the current orientation state of the device.
 * The [deviceOrientation] represents the device's orientation,
 * whereas [screenOrientation] represents the orientation of the user interface.
 */
data class OrientationState(val deviceOrientation: Orientation,
                            val screenOrientation: Orientation)
