/*
 * Gson target for the Push object carried by OnlineMessage; every field is nullable, so keys
 * absent from the JSON stay null.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class OnlineMessagePush (
    @SerializedName("PushProduct") var type: OnlineMessagePushProductType?,
    @SerializedName("PushClickAction") var text: String?,
    @SerializedName("PushDataNumber") var number: String?,
    @SerializedName("ExpressWaybills") var expressWaybills: String?,
    @SerializedName("PushDataServiceType") var serviceType: String?,
    @SerializedName("PushDataInterviewType") var interviewType: String?,
    @SerializedName("PushDataWarehouseNumber") var warehouse: String?,
    @SerializedName("PushDataInterviewNPS") var interviewNPS: String?,
    @SerializedName("PushDataOperatorName") var operatorName: String?,
    @SerializedName("PushDataOnlinePayment") var onlinePayment: String?,
    @SerializedName("PushDataSafeService") var pushDataSafeService: String?,
    @SerializedName("paramUrl") var url: String?
)
