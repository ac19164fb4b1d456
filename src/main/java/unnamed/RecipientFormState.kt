package unnamed

import ua.selnezo.data.InputAddressHolder
import ua.selnezo.data.InputNamePhoneHolder

/**
 * The recipient part of the parcel form as the user left it, stored as JSON in the preferences.
 */
data class RecipientFormState(
    val recipientAddress: String?,
    val recipientAddressDesc: String?,
    val phone: String?,
    val comment: String?,
    val pickReceiverMode: PickReceiverMode?,
    val addressHolder: InputAddressHolder?,
    val namePhoneHolder: InputNamePhoneHolder?,
    val recipientChecked: Boolean,
    val recipientText: String?,
    val recipientDescription: String?,
    val cityRecipient: String?,
    val recipientDetails: String?
)
