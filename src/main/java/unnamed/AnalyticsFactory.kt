package unnamed

/**
 * The performance traces of the payment and parcel details screens, kept in [BannerRegistry].
 */
object AnalyticsFactory {

    /** Loading of the payment screen. */
    @JvmStatic
    fun getPaymentLoadTrace(): AnalyticsEvent2 = BannerRegistry.getPaymentLoadTrace()

    @JvmStatic
    fun getActiveEvent(): AnalyticsEvent2 = BannerRegistry.getPaymentLoadTrace()

    @JvmStatic
    fun createEvent(): AnalyticsEvent2 = BannerRegistry.getOpenParcelDetailsTrace()

    @JvmStatic
    fun startEvent(): AnalyticsEvent2 = BannerRegistry.getPaymentLoadTrace()

    /** Opening the details of a parcel. */
    @JvmStatic
    fun getOpenParcelDetailsTrace(): AnalyticsEvent2 = BannerRegistry.getOpenParcelDetailsTrace()

    @JvmStatic
    fun create(): AnalyticsEvent2 = BannerRegistry.getOpenParcelDetailsTrace()

    @JvmStatic
    fun createTrace(): AnalyticsEvent2 = BannerRegistry.getOpenParcelDetailsTrace()

    @JvmStatic
    fun createParcelDetailsTrace(): AnalyticsEvent2 = BannerRegistry.getOpenParcelDetailsTrace()

    @JvmStatic
    fun createDeepLinkTrace(): AnalyticsEvent2 = BannerRegistry.getOpenParcelDetailsTrace()

    /** Opening the app from a push notification. */
    @JvmStatic
    fun startOpenFromPushTrace(): AnalyticsEvent2 = BannerRegistry.getOpenFromPushTrace()
}
