/*
 * Builds a new StatusDocuments from one archive API record by copying each field across. Null
 * counts and flags become 0, and null texts stay null. A record without a number gives null.
 */
package unnamed

import ua.selnezo.db.model.StatusDocuments

/**
 * Turns one document of the archive API (getArchiveDocumentsByPhone) into the stored document
 * the tracking lists show, marked as archived.
 */
object ArchivedDocumentMapper {
    fun map(dto: StatusDocumentArchive): StatusDocuments? {
        val number = dto.number
        // A null or empty number yields null, so callers must skip such records.
        if (number.isNullOrEmpty()) return null
        val document = StatusDocuments()
        document.setNumber(number)
        document.refEW = dto.refEW
        // Every mapped document is marked archived, whatever the record says.
        document.setIsArchive(true)
        document.status = dto.trackingStatusName
        // The code is kept as text and, when it parses as an integer, also as a number. "9" sets
        // both, "9a" sets only the text, and a null code leaves both unset.
        dto.trackingStatusCode?.let { code ->
            document.statusCode = code
            code.toIntOrNull()?.let { document.statusCodeInteger = it }
        }
        document.citySender = dto.citySenderDescription
        document.cityRecipient = dto.cityRecipientDescription
        document.citySenderRef = dto.citySender
        document.cityRecipientRef = dto.cityRecipient
        document.recipientAddress = dto.recipientAddressDescription
        document.setReceiverAddress(dto.recipientAddress)
        document.cargoType = dto.cargoType
        document.cargoDescriptionString = dto.cargoDescription
        document.setServiceType(dto.serviceType)
        document.payerType = dto.payerType
        document.paymentMethod = dto.paymentMethod
        // The costs are stored as strings. The safe call keeps a missing cost as null instead of
        // the text "null".
        document.setDocumentCost(dto.documentCost?.toString())
        document.setDeliveryCost(dto.cost?.toString())
        // A missing weight becomes 0f, as does the check weight below.
        document.setDocumentWeight(dto.documentWeight ?: 0f)
        document.checkWeight = dto.checkWeight ?: 0f
        document.seatsAmount = dto.seatsAmount
        document.recipientFullName = dto.recipientFullName
        document.recipientName = dto.recipientName
        document.phoneSender = dto.phoneSender
        document.phoneRecipient = dto.phoneRecipient
        document.setCounterpartyRecipientDescription(dto.counterpartyRecipientDescription)
        document.counterpartyRecipient = dto.counterpartyRecipient
        // A missing redelivery flag or sum becomes 0.
        document.redelivery = dto.redelivery ?: 0
        document.redeliverySum = dto.redeliverySum ?: 0
        document.redeliveryNum = dto.redeliveryNum
        document.cardMaskedNumber = dto.cardMaskedNumber
        document.marketplacePartnerToken = dto.marketplacePartnerToken
        document.ownerDocumentType = dto.ownerDocumentType
        document.lightReturnNumber = dto.lightReturnNumber
        document.setInternationalDeliveryType(dto.internationalDeliveryType)
        document.expressWaybillPaymentStatus = dto.expressWaybillPaymentStatus
        document.scheduledDeliveryDate = dto.scheduledDeliveryDate
        document.dateTime = dto.dateTime
        // The send time is the raw date text parsed to milliseconds by DateFormatUtils; the text
        // itself is also kept in dateTime.
        document.sendDate = DateFormatUtils.parseDateTimeMillis(dto.dateTime)
        document.setAfterPaymentOnGoodsCost(dto.afterPaymentOnGoodsCost)
        return document
    }
}
