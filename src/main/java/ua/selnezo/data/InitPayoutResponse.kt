package ua.selnezo.data

import unnamed.ApiFieldName

data class InitPayoutResponse(
    @ApiFieldName("Ref") var ref: String,
    @ApiFieldName("IntDocNumber") var intDocNumber: String,
    @ApiFieldName("Id") var id: String,
    @ApiFieldName("Url") var url: String
)
