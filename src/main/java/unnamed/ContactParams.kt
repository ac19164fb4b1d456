package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The descriptor name is fixed so it does not depend on this file's package.
@Serializable
@SerialName("ua.selnezo.ads.data.remote.ContactParams")
internal data class ContactParams (
  @SerialName("type") val campaignType: String
)
