package unnamed

/**
 * How the camera preview fills its view: cropped to fill it, or fitted inside it.
 */
enum class ImageScaleType {
    CenterCrop,
    CenterInside
}
