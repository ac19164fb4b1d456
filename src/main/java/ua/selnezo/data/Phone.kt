/*
 * Gson-mapped contact entry pairing a title and a name with a phone number.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class Phone(
        @SerializedName("title") var title: String,
        @SerializedName("number") var number: String,
        @SerializedName("name") var name: String
)
