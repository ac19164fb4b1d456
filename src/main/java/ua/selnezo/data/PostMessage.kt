/*
 * Message envelope read by Gson, with a type, a name, an id and optional Params.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class PostMessage(
        @SerializedName("type") val type: String? = "",
        @SerializedName("name") val name: String? = "",
        @SerializedName("id") val id: String? = "",
        @SerializedName("params") val params: Params? = null
) {
    /**
     * True when at least one of type, name or id is non-empty; params is not checked.
     */
    fun isValid() = !type.isNullOrEmpty() || !name.isNullOrEmpty() || !id.isNullOrEmpty()
}
