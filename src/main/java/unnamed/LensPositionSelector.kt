package unnamed

/**
 * Picks, of the lens positions a device has, the one a camera should use (null when none suits),
 * as the camera library's selectors do.
 */
typealias LensPositionSelector = (Iterable<LensPosition>) -> LensPosition?
