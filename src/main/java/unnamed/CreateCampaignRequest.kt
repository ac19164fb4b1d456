package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "request" JSON-RPC message of the ads API: asks for an ad of a campaign type, with uuid written as "id".
 */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.CreateCampaignRequest")
internal data class CreateCampaignRequest(
    val params: ContactParams,
    @SerialName("id") val uuid: String
) : JsonRpcMessage("request")
