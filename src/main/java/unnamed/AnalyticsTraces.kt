package unnamed

/**
 * The performance traces of parcel creation, kept in [BannerRegistry].
 */
object AnalyticsTraces {

    /** From the create request to the success screen. */
    @JvmStatic
    fun createParcel(): AnalyticsEvent2 = BannerRegistry.getCreateParcelSuccessScreenTrace()

    /** Loading of the data the create screen needs. */
    @JvmStatic
    fun createParcelLoad(): AnalyticsEvent2 = BannerRegistry.getCreateParcelLoadTrace()

    /** An edited parcel saved, timed like a created one. */
    @JvmStatic
    fun editParcel(): AnalyticsEvent2 = BannerRegistry.getCreateParcelSuccessScreenTrace()

    @JvmStatic
    fun calculatePrice(): AnalyticsEvent2 = BannerRegistry.getCalculationTrace()
}
