/*
 * Combines a screen or device angle with the camera sensor angle into a rotation passed to
 * fromAngle, and front cameras reverse the direction.
 */
package unnamed

fun calculatePreviewRotation(
        screenOrientation: Orientation,
        cameraOrientation: Orientation,
        front: Boolean
): Orientation {
    val angle = screenOrientation.angle
    val sensorAngle = cameraOrientation.angle
    return fromAngle(
            when {
                // Front with sensor 270 and screen 90 gives (360 - 0) % 360 = 0; back with sensor
                // 90 and screen 270 gives 180.
                front -> (360 - (sensorAngle + angle) % 360) % 360
                else -> (sensorAngle - angle + 360) % 360
            }
    )
}

fun calculateImageRotation(
        deviceOrientation: Orientation,
        cameraOrientation: Orientation,
        front: Boolean
): Orientation {
    val angle = deviceOrientation.angle
    val sensorAngle = cameraOrientation.angle
    return fromAngle(
            when {
                // The result runs from 1 to 360, not 0 to 359; front with sensor 90 and device 90
                // gives 360.
                front -> 360 - ((sensorAngle - angle + 360) % 360)
                else -> 360 - ((sensorAngle + angle) % 360)
            }
    )
}

fun calculateRelativeRotation(
        screenOrientation: Orientation,
        cameraOrientation: Orientation,
        front: Boolean
): Orientation {
    val angle = screenOrientation.angle
    val sensorAngle = cameraOrientation.angle
    val angleMultiplier = if(front) -1 else 1

    // Adding 720 keeps the sum non-negative; front with screen 270 and sensor 270 gives (720 -
    // 540) % 360 = 180.
    return fromAngle((720 + (angleMultiplier * angle) - sensorAngle) % 360)
}
