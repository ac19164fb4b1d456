package unnamed

/**
 * Every flag defaults to true, so an instance built without arguments has every metric enabled.
 * The remote key is the JsonName value, not the property name. For example, "home_ptr" feeds
 * isTrackingPTREnabled and "calculation" feeds isCalculateParcelEnabled. A property can be renamed
 * freely while its annotation keeps the key. The annotation sits on the backing field, not on the
 * constructor parameter.
 */
data class MetricsRemoteConfig(
    @field:JsonName("user_authorization") val isUserAuthEnabled: Boolean = true,
    @field:JsonName("user_session_refresh") val isUserSessionRefreshEnabled: Boolean = true,
    @field:JsonName("user_session_leave") val isUserLeaveEnabled: Boolean = true,
    @field:JsonName("open_parcel_details") val isOpenParcelDetailsEnabled: Boolean = true,
    @field:JsonName("parcel_details_ptr") val isParcelDetailsPTREnabled: Boolean = true,
    @field:JsonName("home_ptr") val isTrackingPTREnabled: Boolean = true,
    @field:JsonName("splash_screen") val isSplashScreenEnabled: Boolean = true,
    @field:JsonName("divisions_screen") val isDivisionsScreenTraceEnabled: Boolean = true,
    @field:JsonName("division_select_screen") val isDivisionSelectScreenTraceEnabled: Boolean = true,
    @field:JsonName("division_sync") val isDivisionSyncEnabled: Boolean = true,
    @field:JsonName("postomat_success_open_flow") val isPostomatOpenCellEnabled: Boolean = true,
    @field:JsonName("app_start") val isAppStartEnabled: Boolean = true,
    @field:JsonName("from_payment_to_show_open_postomat_button") val isPaymentToPostomatEnabled: Boolean = true,
    @field:JsonName("parcel_details_wait_update") val isParcelDetailsUpdateWaitEnabled: Boolean = true,
    @field:JsonName("open_from_push") val isOpenFromPushEnabled: Boolean = true,
    @field:JsonName("parcel_sync") val isParcelSyncEnabled: Boolean = true,
    @field:JsonName("parcel_sync_toast") val isParcelSyncToastEnabled: Boolean = true,
    @field:JsonName("notification_screen") val isNotificationScreenEnabled: Boolean = true,
    @field:JsonName("create_parcel_success_screen") val isCreateParcelSuccessEnabled: Boolean = true,
    @field:JsonName("payment_load") val isPaymentLoadEnabled: Boolean = true,
    @field:JsonName("calculation") val isCalculateParcelEnabled: Boolean = true,
    @field:JsonName("courier_screen") val isCourierScreenTraceEnabled: Boolean = true,
    @field:JsonName("webview_load") val isWebViewLoadTraceEnabled: Boolean = true,
    @field:JsonName("create_parcel_load") val isCreateParcelTraceEnabled: Boolean = true,
    @field:JsonName("courier_select_size_screen") val isCourierSelectSizeScreenTraceEnabled: Boolean = true,
    @field:JsonName("courier_select_time_intervals_screen") val isCourierSelectTimeScreenTraceEnabled: Boolean = true,
    @field:JsonName("courier_timeintervals_pickups") val isCourierTimePickupScreenTraceEnabled: Boolean = true,
)
