package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * All six properties are non-null with no defaults, so every one must be supplied.
 */
data class SupportCenterConfig(
    @ApiFieldName("pageTitle") var pageTitle: String,
    @ApiFieldName("warning") var warning: String,
    @ApiFieldName("callbackButton") var callbackButton: String,
    @ApiFieldName("callbackMessage") var callbackMessage: String,
    @ApiFieldName("messengers") var messengers: List<Messenger>,
    @ApiFieldName("phones") var phones: List<Phone>
)
