/*
 * Converts a legacy camera size into the Resolution type.
 */
package unnamed

import android.hardware.Camera

internal fun Camera.Size.toPreviewSize(): Resolution = Resolution(
    width = width,
    height = height
)
