package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "delete" JSON-RPC message of the ads API: reports that an ad was closed, with uuid written as "id".
 */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.DeleteAdRequest")
data class DeleteAdRequest(
    val params: DeleteParams,
    @SerialName("id") val uuid: String
) : JsonRpcMessage("delete")
