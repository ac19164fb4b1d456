package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ad the server picked: its campaign, image, target link, display time in seconds and
 * whether it advertises another company.
 */
@Serializable
@SerialName("ua.selnezo.ads.data.remote.AdInfo")
data class AdInfo(
    val campaignId: String,
    val contentUrl: String,
    val contentType: ContentType,
    val link: String,
    val timeout: Long,
    val isAdExternal: Boolean = false
)
