package ua.selnezo.data

import unnamed.VF0

/**
 * isEnabled defaults to false; restrictionErrorText and supportPhoneNumber use keys unlike their
 * property names.
 */
data class FinancialMonitoringConfig(
    @VF0("enabled")
    var isEnabled: Boolean = false,

    @VF0("dateOfBirthURL")
    var dateOfBirthURL: String,

    @VF0("dateOfBirthErrorText")
    var dateOfBirthErrorText: String,

    @VF0("financialMonitoringErrorText")
    var restrictionErrorText: String,

    @VF0("novapaySupportPhoneNumber")
    var supportPhoneNumber: String
)
