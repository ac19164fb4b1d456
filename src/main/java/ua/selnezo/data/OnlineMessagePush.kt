package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Every field is nullable, so a payload lacking any key can still parse; OnlineMessage supplies
 * fallbacks for type and number.
 */
data class OnlineMessagePush (
    @ApiFieldName("PushProduct") var type: OnlineMessagePushProductType?,
    @ApiFieldName("PushClickAction") var text: String?,
    @ApiFieldName("PushDataNumber") var number: String?,
    @ApiFieldName("ExpressWaybills") var expressWaybills: String?,
    @ApiFieldName("PushDataServiceType") var serviceType: String?,
    @ApiFieldName("PushDataInterviewType") var interviewType: String?,
    @ApiFieldName("PushDataWarehouseNumber") var warehouse: String?,
    @ApiFieldName("PushDataInterviewNPS") var interviewNPS: String?,
    @ApiFieldName("PushDataOperatorName") var operatorName: String?,
    @ApiFieldName("PushDataOnlinePayment") var onlinePayment: String?,
    @ApiFieldName("PushDataSafeService") var pushDataSafeService: String?,
    @ApiFieldName("paramUrl") var url: String?
)
