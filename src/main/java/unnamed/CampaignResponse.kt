package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to a "request" message; ad is null when there is nothing to show. */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.CampaignResponse")
data class CampaignResponse(val ad: AdInfo? = null)
