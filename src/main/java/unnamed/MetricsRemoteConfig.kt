package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to true, so an instance built without arguments has every metric enabled.
 * The remote key is the SerializedName value, not the property name. For example, "home_ptr" feeds
 * isTrackingPTREnabled and "calculation" feeds isCalculateParcelEnabled. A property can be renamed
 * freely while its annotation keeps the key. The annotation sits on the backing field, not on the
 * constructor parameter.
 */
data class MetricsRemoteConfig(
    @field:SerializedName("user_authorization") val isUserAuthEnabled: Boolean = true,
    @field:SerializedName("user_session_refresh") val isUserSessionRefreshEnabled: Boolean = true,
    @field:SerializedName("user_session_leave") val isUserLeaveEnabled: Boolean = true,
    @field:SerializedName("open_parcel_details") val isOpenParcelDetailsEnabled: Boolean = true,
    @field:SerializedName("parcel_details_ptr") val isParcelDetailsPTREnabled: Boolean = true,
    @field:SerializedName("home_ptr") val isTrackingPTREnabled: Boolean = true,
    @field:SerializedName("splash_screen") val isSplashScreenEnabled: Boolean = true,
    @field:SerializedName("divisions_screen") val isDivisionsScreenTraceEnabled: Boolean = true,
    @field:SerializedName("division_select_screen") val isDivisionSelectScreenTraceEnabled: Boolean = true,
    @field:SerializedName("division_sync") val isDivisionSyncEnabled: Boolean = true,
    @field:SerializedName("postomat_success_open_flow") val isPostomatOpenCellEnabled: Boolean = true,
    @field:SerializedName("app_start") val isAppStartEnabled: Boolean = true,
    @field:SerializedName("from_payment_to_show_open_postomat_button") val isPaymentToPostomatEnabled: Boolean = true,
    @field:SerializedName("parcel_details_wait_update") val isParcelDetailsUpdateWaitEnabled: Boolean = true,
    @field:SerializedName("open_from_push") val isOpenFromPushEnabled: Boolean = true,
    @field:SerializedName("parcel_sync") val isParcelSyncEnabled: Boolean = true,
    @field:SerializedName("parcel_sync_toast") val isParcelSyncToastEnabled: Boolean = true,
    @field:SerializedName("notification_screen") val isNotificationScreenEnabled: Boolean = true,
    @field:SerializedName("create_parcel_success_screen") val isCreateParcelSuccessEnabled: Boolean = true,
    @field:SerializedName("payment_load") val isPaymentLoadEnabled: Boolean = true,
    @field:SerializedName("calculation") val isCalculateParcelEnabled: Boolean = true,
    @field:SerializedName("courier_screen") val isCourierScreenTraceEnabled: Boolean = true,
    @field:SerializedName("webview_load") val isWebViewLoadTraceEnabled: Boolean = true,
    @field:SerializedName("create_parcel_load") val isCreateParcelTraceEnabled: Boolean = true,
    @field:SerializedName("courier_select_size_screen") val isCourierSelectSizeScreenTraceEnabled: Boolean = true,
    @field:SerializedName("courier_select_time_intervals_screen") val isCourierSelectTimeScreenTraceEnabled: Boolean = true,
    @field:SerializedName("courier_timeintervals_pickups") val isCourierTimePickupScreenTraceEnabled: Boolean = true,
)
