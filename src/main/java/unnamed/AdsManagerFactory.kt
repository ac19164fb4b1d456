package unnamed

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
