/*
 * Holds the support page's texts plus its messenger and phone lists, mapped by Gson from JSON keys
 * named exactly like each property.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class SupportCenterConfig(
    @SerializedName("pageTitle") var pageTitle: String,
    @SerializedName("warning") var warning: String,
    @SerializedName("callbackButton") var callbackButton: String,
    @SerializedName("callbackMessage") var callbackMessage: String,
    @SerializedName("messengers") var messengers: List<Messenger>,
    @SerializedName("phones") var phones: List<Phone>
)
