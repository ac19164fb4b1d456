package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Params of the "delete" message: the campaign whose ad was closed. */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.DeleteParams")
data class DeleteParams(val campaignId: String)
