/*
 * Kinds of ad content for serialization, where each constant is read and written by its SerialName
 * rather than its Kotlin name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ua.selnezo.ads.data.remote.ContentType")
enum class ContentType {
    @SerialName("staticImage")
    STATIC_IMAGE,
    @SerialName("gif")
    GIF_IMAGE
}
