package ua.selnezo.data

import unnamed.ApiFieldName

data class LightReturnConfig(
    @ApiFieldName("EW") var ew: TitleSubtitle,
    @ApiFieldName("Order") var order: TitleSubtitle,
    @ApiFieldName("Dialog") var dialog: LightReturnDialog,
    @ApiFieldName("id_message") var idMessage: String
)
