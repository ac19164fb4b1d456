package ua.selnezo.api.EN

import java.io.Serializable

import unnamed.Exposed
import unnamed.ApiFieldName

/**
 * Payer type defaults to "Recipient", cargo type to "Money" and redelivery to 0. The three
 * Cash2Card fields have no default and must be given.
 */
data class SafeServiceData(
    @Exposed
    @ApiFieldName("Cash2CardAlias")
    var cash2CardAlias: String,
    @Exposed
    @ApiFieldName("PayerType")
    var payerType: String = "Recipient",
    @Exposed
    @ApiFieldName("Cash2CardPAN")
    var cash2CardPAN: String,
    @Exposed
    @ApiFieldName("RedeliveryString")
    var redeliveryString: Int = 0,
    @Exposed
    @ApiFieldName("Cash2CardPayout_Id")
    var cash2CardPayout_Id: String,
    @Exposed
    @ApiFieldName("CargoType")
    var cargoType: String = "Money"
) : Serializable
