package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "focus" JSON-RPC message of the ads API: reports that an ad was shown, with uuid written as "id".
 */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.UpdateAdvertisementRequest")
data class UpdateAdvertisementRequest(
    val params: FocusParams,
    @SerialName("id") val uuid: String
) : JsonRpcMessage("focus")
