/*
 * Serializable payload carrying a campaign id, encoded under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ua.selnezo.ads.data.remote.CloseParams")
public data class CloseParams(
    public val campaignId: String,
)
