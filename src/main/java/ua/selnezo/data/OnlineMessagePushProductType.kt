/*
 * Push product kinds, each matched to its JSON string through SerializedName.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


enum class OnlineMessagePushProductType {
    @SerializedName("push_sms") PUSH_SMS,
    @SerializedName("tracking") TRACKING,
    @SerializedName("notice_of_order_creation") ORDER,
    @SerializedName("interview") INTERVIEW,
    @SerializedName("webview") WEBVIEW,
    @SerializedName("push_group_ads") PUSH_GROUP_ADS,
    @SerializedName("courier") COURIER,
    @SerializedName("feedback") FEEDBACK,
    @SerializedName("credit") CREDIT,
    @SerializedName("credit_retake") CREDIT_RETAKE,
    @SerializedName("promo") PROMO,
    /**
     * Has no SerializedName, so Gson matches only its constant name; getType falls back to it when
     * push or type is missing.
     */
    OTHERS
    }
