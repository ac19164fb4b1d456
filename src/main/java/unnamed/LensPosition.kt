package unnamed

/**
 * Which way a camera's lens faces.
 */
sealed class LensPosition {
    object Front : LensPosition()
    object Back : LensPosition()
    object External : LensPosition()
}
