/*
 * Gson-mapped record holding a messenger's title, link and name strings.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class Messenger(
    @SerializedName("title") var title: String,
    @SerializedName("link") var link: String,
    @SerializedName("name") var name: String)
