/*
 * Gson-mapped settings whose helpers turn nullable fields into usable values: the animation key
 * picks a raw resource, and the hide time gets a fallback.
 */
package ua.selnezo.data

import androidx.annotation.RawRes
import ua.selnezo.R
import com.google.gson.annotations.SerializedName

data class BirthdayGameConfig(
    @field:SerializedName("url")
    val url: String?,
    @field:SerializedName("before_start")
    val startDelay: Long? = 0,
    @field:SerializedName("hide_time")
    val hideTime: Long? = 0,
    @field:SerializedName("animation")
    val animation: String? = null
) {

    /**
     * A blank, missing or "game" animation selects spin_wheel_2; any other value selects gift.
     */
    @RawRes
    fun getAnimeRes(): Int = when (animation) {
        "", null, "game" -> R.raw.spin_wheel_2
        else -> R.raw.gift
    }

    /**
     * A null or 0 hideTime gives 1000, while 250 stays 250.
     */
    fun getHiddenTime() = hideTime?.let { if(it == 0L) null else it } ?: 1000L

    /**
     * Needs a non-empty url, a startDelay of zero or more (null fails) and a hideTime above zero.
     */
    val isValid: Boolean get() = url?.isNotEmpty() ?: false && (startDelay ?: -1) >= 0 && (hideTime ?: 0) > 0
}
