/*
 * Gson model for cash-to-card payout details that can also be Java-serialized; alias, PAN and
 * payout id must be supplied, and the other fields have defaults.
 */
package ua.selnezo.api.EN

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName


data class SafeServiceData(
    @Expose
    @SerializedName("Cash2CardAlias")
    var cash2CardAlias: String,
    @Expose
    @SerializedName("PayerType")
    var payerType: String = "Recipient",
    @Expose
    @SerializedName("Cash2CardPAN")
    var cash2CardPAN: String,
    @Expose
    @SerializedName("RedeliveryString")
    var redeliveryString: Int = 0,
    @Expose
    @SerializedName("Cash2CardPayout_Id")
    var cash2CardPayout_Id: String,
    @Expose
    @SerializedName("CargoType")
    var cargoType: String = "Money"
) : Serializable
