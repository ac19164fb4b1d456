/*
 * Gson-mapped financial monitoring settings: an enabled flag, a date-of-birth URL and its error
 * text, a restriction error text read from the financialMonitoringErrorText key, and a support
 * phone number.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class FinancialMonitoringConfig(
    @SerializedName("enabled")
    var isEnabled: Boolean = false,

    @SerializedName("dateOfBirthURL")
    var dateOfBirthURL: String,

    @SerializedName("dateOfBirthErrorText")
    var dateOfBirthErrorText: String,

    @SerializedName("financialMonitoringErrorText")
    var restrictionErrorText: String,

    @SerializedName("novapaySupportPhoneNumber")
    var supportPhoneNumber: String
)
