/*
 * Describes one teaser, a titled link with an optional color, image and icon, read from JSON by
 * Gson. Helper methods interpret its raw fields, and equals and hashCode replace the data-class
 * versions.
 */
package ua.selnezo.data

import android.text.TextUtils
import unnamed.LimitsConfig
import com.google.gson.annotations.SerializedName

data class TeaserConfig(
    @SerializedName("title") var title: String,
    @SerializedName("subtitle") var subtitle: String,
    @SerializedName("url") var url: String,
    @SerializedName("color") var color: String? = null,
    @SerializedName("imageName") var image: String? = null,
    @SerializedName("iconUrl") var iconUrl: String? = null,
    @SerializedName("external") var external: Int = 0,
    @SerializedName("authorizedOnly") var authorizedOnly: Boolean? = true,
) {

    /**
     * external is an Int flag; only the value 1 counts as external, while the default 0 and any
     * other number do not.
     */
    val isExternal get() = 1 == external

    /**
     * True only for # followed by exactly six hex digits, e.g. "#1A2b3C"; short forms such as
     * "#FFF", alpha forms and a null color all give false.
     */
    fun hasValidColor() = color?.matches(Regex("^#([A-Fa-f0-9]{6})$")) ?: false

    /**
     * Needs both the exact image name and one of three fixed links; two of the links embed
     * LimitsConfig.promoPackageName, so the match follows that value, and a null image never
     * matches.
     */
    fun isNewAppTeaser() = TextUtils.equals(image, "NewApp.png")
            && (url == "https://play.google.com/store/apps/details?id=${LimitsConfig.promoPackageName}"
            || url == "market://details?id=${LimitsConfig.promoPackageName}"
            || url == "https://novapost.com/promo/uk-ua/NovaPostApp")

    // authorizedOnly is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserConfig) return false
        return title == other.title
                && subtitle == other.subtitle
                && url == other.url
                && color == other.color
                && image == other.image
                && iconUrl == other.iconUrl
                && external == other.external
    }

    /**
     * Folds the same seven fields that equals compares, using the multiplier 31 and 0 for null
     * optionals, so equal teasers hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + external
        return result
    }
}
