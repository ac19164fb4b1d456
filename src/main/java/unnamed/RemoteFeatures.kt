package unnamed

/** Remote feature toggles, read through FeatureFlags (overrides first, then the remote config). */
enum class RemoteFeatures(private val key: String) {
    SCREENSHOTS("ft_Allow_Screenshots");

    fun isEnabled(): Boolean = FeatureFlags.instance.isEnabled(key)

    companion object {
        /** Whether the route details hide the time of future steps of a delivery to the door. */
        @JvmStatic
        fun isFutureTimeHidingEnabled(): Boolean = FeatureFlags.isShowTimeForAddressDelivery()
    }
}
