package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Each annotation gives the wire name for its push product.
 */
enum class OnlineMessagePushProductType {
    @ApiFieldName("push_sms") PUSH_SMS,
    @ApiFieldName("tracking") TRACKING,
    @ApiFieldName("notice_of_order_creation") ORDER,
    @ApiFieldName("interview") INTERVIEW,
    @ApiFieldName("webview") WEBVIEW,
    @ApiFieldName("push_group_ads") PUSH_GROUP_ADS,
    @ApiFieldName("courier") COURIER,
    @ApiFieldName("feedback") FEEDBACK,
    @ApiFieldName("credit") CREDIT,
    @ApiFieldName("credit_retake") CREDIT_RETAKE,
    @ApiFieldName("promo") PROMO,
    /**
     * OTHERS has no wire name; OnlineMessage returns it when there is no push type.
     */
    OTHERS
    }
