package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Params of the "swipe" message: the campaign swiped, as the other ads messages carry it. */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.SwipeAdsParams")
data class SwipeAdsParams(val campaignId: String)
