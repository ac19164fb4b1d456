/*
 * A serializable payload carrying one campaign identifier under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ua.selnezo.ads.data.remote.FocusParams")
data class FocusParams(val campaignId: String)
