/*
 * Builds a BannerWorkflowDepsExternal from the campaign repository and the two ad configs in
 * AppSettings, and adds a clock and an event logger that forwards to AnalyticsHelper.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AdsManagerFactory {
    fun createAdsManager(
        adsRepository: CampaignRepository,
        fireBaseRemoteControlHelper: AppSettings
    ) = BannerWorkflowDepsExternal(
        adsRepository,
        fireBaseRemoteControlHelper.adsConfig,
        fireBaseRemoteControlHelper.adsScheduleConfig,
        { SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS) },
        { eventName, params ->
            AnalyticsHelper.logEvent(params.toEventParams(), eventName)
        }
    )
}

/** The event parameters as the Bundle that Firebase Analytics takes. */
private fun Map<String, String>.toEventParams(): Bundle {
    val bundle = Bundle()
    forEach { (key, value) -> bundle.putString(key, value) }
    return bundle
}
