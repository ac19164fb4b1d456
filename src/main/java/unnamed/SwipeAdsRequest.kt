/*
 * A serializable swipe request sent as the JSON-RPC message swipe, with uuid written under the key
 * id. Equality and the hash use only params and uuid, so two requests match when both agree.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ua.selnezo.ads.data.remote.SwipeAdsRequest")
class SwipeAdsRequest(
    val params: SwipeAdsParams,
    @SerialName("id") val uuid: String
) : JsonRpcMessage("swipe") {

    override fun toString() = "SwipeAdsRequest(params=$params, uuid=$uuid)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeAdsRequest) return false
        if (params != other.params) return false
        if (uuid != other.uuid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = params.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }
}
