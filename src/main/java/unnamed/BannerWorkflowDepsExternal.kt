package unnamed

/**
 * External inputs for the banner workflow; both callbacks are untyped and return Any?.
 */
data class BannerWorkflowDepsExternal(
    val adsRepository: CampaignRepository,
    val isFeatureEnabled: Boolean,
    val maxHistorySize: Int,
    val getElapsedTime: () -> Any?,
    val logAnalyticsEvent: (Any?, Any?) -> Any?
)
