/*
 * Holds a Gson-mapped subset of a shipping document: reference, sender address, seat options and
 * sender city. The companion builds it from a CreateDocumentModel by copying those four fields.
 */
package ua.selnezo.api.EN

import com.google.gson.annotations.SerializedName


/**
 * Partial document model; sender address and sender city can't be null
 */
data class PartialDocumentModel(
    @SerializedName("Ref")
    var ref: String? = null,
    @SerializedName("SenderAddress")
    var senderAddress: String = "",
    @SerializedName("OptionsSeat")
    var optionsSeats: Array<OptionsSeat>? = emptyArray(),
    @SerializedName("CitySender")
    var citySender: String = "",
) {
    companion object {
        /**
         * The seats array is passed by reference, so both models share the same array object.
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
