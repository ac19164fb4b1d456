package ua.selnezo.api.EN

import unnamed.ApiFieldName

/**
 * Partial document model; sender address and sender city can't be null
 */
data class PartialDocumentModel(
    @ApiFieldName("Ref")
    var ref: String? = null,
    @ApiFieldName("SenderAddress")
    var senderAddress: String = "",
    @ApiFieldName("OptionsSeat")
    var optionsSeats: Array<OptionsSeat>? = emptyArray(),
    @ApiFieldName("CitySender")
    var citySender: String = "",
) {
    companion object {
        /**
         * Keeps only the ref, sender address, option seats and sender city from the full model.
         * Every other field of CreateDocumentModel is dropped.
         */
        fun fromCreateDocumentModel(value: CreateDocumentModel) =
            PartialDocumentModel(
                ref = value.ref,
                senderAddress = value.senderAddress,
                optionsSeats = value.optionsSeats,
                citySender = value.citySender,
            )
    }
}
