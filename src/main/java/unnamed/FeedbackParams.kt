package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Params of the "feedback" message: the user's text about a campaign's ad. */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.FeedbackParams")
data class FeedbackParams(val text: String, val campaignId: String)
