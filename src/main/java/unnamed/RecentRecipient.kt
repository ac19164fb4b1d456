/*
 * Holds a previously used recipient: a required phone, an optional address and comment, the pick
 * mode, the input holders, and office or city details with their references.
 */
package unnamed

import ua.selnezo.data.InputAddressHolder
import ua.selnezo.data.InputNamePhoneHolder

data class RecentRecipient(
    val recipientAddress: String?,
    val recipientAddressDesc: String?,
    val recipientPhone: String,
    val comment: String?,
    val pickReceiverMode: PickReceiverMode,
    val recipientAddressHolder: InputAddressHolder?,
    val recipientNameHolder: InputNamePhoneHolder?,
    val isRecipientPlaceOffice: Boolean,
    val officeRecipientDescription: String?,
    val officeRecipientNumber: String?,
    val cityRecipient: String?,
    val cityRecipientRef: String?,
)
