package ua.selnezo.data

import unnamed.ApiFieldName

data class PostMessage(
        @ApiFieldName("type") val type: String? = "",
        @ApiFieldName("name") val name: String? = "",
        @ApiFieldName("id") val id: String? = "",
        @ApiFieldName("params") val params: Params? = null
) {
    /**
     * True when at least one of type, name or id is non-empty; params is ignored.
     */
    fun isValid() = !type.isNullOrEmpty() || !name.isNullOrEmpty() || !id.isNullOrEmpty()
}
