package unnamed

import kotlin.time.Duration

/**
 * External inputs for the banner workflow: the ads backend, whether ads are on, how many shown
 * banners are kept for swiping back, the elapsed-time clock and the analytics event sink.
 */
data class BannerWorkflowDepsExternal(
    val adsRepository: CampaignRepository,
    val isFeatureEnabled: Boolean,
    val maxHistorySize: Int,
    val getElapsedTime: () -> Duration,
    val logAnalyticsEvent: (String, Map<String, String>) -> Unit
) {
    val campaignRepository: CampaignRepository get() = adsRepository

    val bannerRepository: CampaignRepository get() = adsRepository

    val timeProvider: () -> Duration get() = getElapsedTime

    val sendEvent: (String, Map<String, String>) -> Unit get() = logAnalyticsEvent
}
