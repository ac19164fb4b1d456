/*
 * Gson-mapped security question holding its reference, description text and language, read from
 * capitalized JSON keys.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class SecurityQuestion(
        @SerializedName("Ref")
        var ref: String,
        @SerializedName("QuestionDescription")
        var questionDescription: String,
        @SerializedName("Language")
        var language: String,
)
