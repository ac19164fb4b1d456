/*
 * Builds a resolution filter requiring both the selector and an aspect ratio near value.
 */
package unnamed

import kotlin.math.abs

fun toleranceFilter(
    value: Float,
    selector: (Resolution) -> Boolean,
    tolerance: Double = 0.0,
): (Resolution) -> Boolean {
    require(tolerance in 0.0..1.0) {
        "Tolerance must be between 0.0 and 1.0."
    }
    // Example: value 1.5, tolerance 0.1 gives margin 0.1501.
    val margin = value * tolerance + 0.0001
    return FunctionFactory.combine(selector) { resolution ->
        abs(value - resolution.aspectRatio()) <= margin
    }
}
