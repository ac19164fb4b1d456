/*
 * Carries the texts for a two-stage PIN code dialog, where each stage has a title, a description
 * and a submit label, all read from JSON by Gson.
 */
package ua.selnezo.data

import ua.selnezo.R
import ua.selnezo.app.NovaPoshtaApp
import com.google.gson.annotations.SerializedName

/**
 * Each default is read from the app's string resources when the object is built, so the
 * NovaPoshtaApp context must already exist; keys missing from the JSON fall back to these values.
 */
data class PinCodeDialogData(
        @SerializedName("pincode_first_title") val firstTitle: String = NovaPoshtaApp.getAppContext().resources.getString(R.string.pinscreen_first_topic),
        @SerializedName("pincode_first_description") val firstDescription: String = NovaPoshtaApp.getAppContext().resources.getString(R.string.pinscreen_first_description),
        @SerializedName("pincode_first_submit") val firstSubmit: String = NovaPoshtaApp.getAppContext().resources.getString(R.string.pinscreen_first_submit_text),

        @SerializedName("pincode_second_title") val secondTitle: String = NovaPoshtaApp.getAppContext().resources.getString(R.string.pinscreen_second_topic),
        @SerializedName("pincode_second_description") val secondDescription: String = NovaPoshtaApp.getAppContext().resources.getString(R.string.pinscreen_second_description),
        @SerializedName("pincode_second_submit") val secondSubmit: String = NovaPoshtaApp.getAppContext().resources.getString(R.string.pinscreen_second_submit_text),

        @SerializedName("test") val test: String = NovaPoshtaApp.getAppContext().resources.getString(R.string.pinscreen_second_submit_text),
)
