package unnamed

/** The performance traces the base activity records, kept in [BannerRegistry]. */
object PerformanceTraces {
    /** Starts the trace of opening the app from a notification. */
    @JvmStatic
    fun startTrace(): AnalyticsEvent2 = BannerRegistry.getOpenFromPushTrace().also { it.start() }
}
