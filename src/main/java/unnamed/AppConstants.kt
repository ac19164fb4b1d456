package unnamed

object AppConstants {
    /**
     * The value of a numeric setting that has none.
     */
    const val DEFAULT_VALUE = 0
}
