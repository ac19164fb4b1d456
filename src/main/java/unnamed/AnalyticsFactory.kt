package unnamed

/**
 * The performance traces of the payment and parcel details screens, kept in [BannerRegistry].
 */
object AnalyticsFactory {

    /** Loading of the payment screen. */
    @JvmStatic
    fun getContentLoadFlow(): AnalyticsEvent2 = BannerRegistry.getContentLoadFlow()

    @JvmStatic
    fun getActiveEvent(): AnalyticsEvent2 = BannerRegistry.getContentLoadFlow()

    @JvmStatic
    fun createEvent(): AnalyticsEvent2 = BannerRegistry.getAddressFlow()

    @JvmStatic
    fun startEvent(): AnalyticsEvent2 = BannerRegistry.getContentLoadFlow()

    /** Opening the details of a parcel. */
    @JvmStatic
    fun getAddressFlow(): AnalyticsEvent2 = BannerRegistry.getAddressFlow()

    @JvmStatic
    fun create(): AnalyticsEvent2 = BannerRegistry.getAddressFlow()

    @JvmStatic
    fun createTrace(): AnalyticsEvent2 = BannerRegistry.getAddressFlow()

    @JvmStatic
    fun createParcelDetailsTrace(): AnalyticsEvent2 = BannerRegistry.getAddressFlow()

    @JvmStatic
    fun createDeepLinkTrace(): AnalyticsEvent2 = BannerRegistry.getAddressFlow()

    /** Opening the app from a push notification. */
    @JvmStatic
    fun startOpenFromPushTrace(): AnalyticsEvent2 = BannerRegistry.getFilterFlow()
}
