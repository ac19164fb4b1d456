/*
 * Gson-mapped, mutable settings with title, subtitle, link, optional color and images, and three
 * placement flags, plus a check on the color's format.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class BonusDeliveryConfig(
    @field:SerializedName("title")
    var title: String,
    @field:SerializedName("subtitle")
    var subtitle: String,
    @field:SerializedName("url")
    var url: String,
    @field:SerializedName("color")
    var color: String?,
    @field:SerializedName("imageName")
    var image: String?,
    @field:SerializedName("iconUrl")
    var iconUrl: String?,
    @field:SerializedName("in_profile")
    var isProfileEnabled: Boolean = false,
    @field:SerializedName("in_toolbar")
    var isToolbarEnabled: Boolean = false,
    @field:SerializedName("use_double_toolbar")
    var useDoubleToolbar: Boolean = false,
) {
    /**
     * A null color returns false rather than throwing.
     */
    fun hasValidColor(): Boolean = color?.let {
        // Only #RRGGBB with six hex digits passes, so "#1A2b3C" matches while "#FFF" and
        // "#FF001122" fail; the Regex is rebuilt on every call.
        Regex("^#([A-Fa-f0-9]{6})$").matches(it)
    } ?: false
}
