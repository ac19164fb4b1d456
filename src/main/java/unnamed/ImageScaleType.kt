package unnamed

/**
 * How the camera preview fills its view: the camera library's ScaleType.
 */
typealias ImageScaleType = io.fotoapparat.parameter.ScaleType
