package ua.selnezo.data

import unnamed.ApiFieldName

data class BonusDeliveryConfig(
    @field:ApiFieldName("title")
    var title: String,
    @field:ApiFieldName("subtitle")
    var subtitle: String,
    @field:ApiFieldName("url")
    var url: String,
    @field:ApiFieldName("color")
    var color: String?,
    @field:ApiFieldName("imageName")
    var image: String?,
    @field:ApiFieldName("iconUrl")
    var iconUrl: String?,
    @field:ApiFieldName("in_profile")
    var isProfileEnabled: Boolean = false,
    @field:ApiFieldName("in_toolbar")
    var isToolbarEnabled: Boolean = false,
    @field:ApiFieldName("use_double_toolbar")
    var useDoubleToolbar: Boolean = false,
) {
    /**
     * Matches only #RRGGBB with exactly six hex digits in either case. #RGB, #AARRGGBB and null
     * all return false.
     */
    fun hasValidColor(): Boolean = color?.let {
        Regex("^#([A-Fa-f0-9]{6})$").matches(it)
    } ?: false
}
