package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "feedback" JSON-RPC message of the ads API: sends the user's feedback on an ad, with uuid written as "id".
 */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.SubmitCampaignDataRequest")
data class SubmitCampaignDataRequest(
    val params: FeedbackParams,
    @SerialName("id") val uuid: String
) : JsonRpcMessage("feedback")
