/*
 * Defines a closed set of traces, each fixing a numeric id and a name that combine into a key of
 * the form "<id>_<name>", with nested enums supplying the string keys for params, results, reasons
 * and steps. UserSessionRefreshTrace's companion keeps three session values in PreferenceStore:
 * the refresh streak, the refresh attempt count and the token start time. It stores them under the
 * same strings it uses as param keys, so each stat pair reads back what the increment and set
 * calls wrote. UserLeaveTrace's companion delegates to those functions. A token duration is
 * reported only after setTokenAliveStart has stored a positive time, and resetSession clears all
 * three values.
 */
package unnamed

/**
 * Both constructor values are private, so callers read them only through name and key; every
 * subclass passes literal values, so each trace's key is fixed.
 */
sealed class AnalyticsEvent(private val traceId: Long, private val traceName: String) {

    val name: String
        get() = traceName

    // Trace identifier in the form "<id>_<name>"
    val key: String
        get() = "${traceId}_${traceName}"

    /**
     * Returns the same string as key, built anew on each call; for AppStartTrace it is
     * "12_app_start".
     */
    fun buildKey(): String = key

    class AppStartTrace : AnalyticsEvent(12, "app_start")

    /**
     * Key is "2_user_session_refresh"; the nested enums give the values and param names this trace
     * reports.
     */
    class UserSessionRefreshTrace : AnalyticsEvent(2, "user_session_refresh") {

        /**
         * Null maps to the literal text "null", a reportable value rather than a Kotlin null.
         */
        enum class RefreshFailureReason(val key: String) {
            Null("null"),
            Internal("internal"),
            Threshold("threshold"),
            InvalidGrant("invalidGrant"),
            Other("other"),
            Logout("logout"),
            Network("network"),
        }

        enum class RefreshResult(val key: String) {
            Success("success"),
            Failed("failed"),
            Skipped("skipped"),
        }

        enum class RefreshSource(val key: String) {
            Api("api"),
            Local("local"),
            User("user"),
            Web("web"),
            Promo("promo"),
        }

        /**
         * These keys name the reported params, and RefreshStreak, RefreshAttempt and
         * TokenAliveDuration also serve as PreferenceStore keys for the companion's stored values;
         * Initiator's key is "initiation".
         */
        enum class SessionRefreshParam(val key: String) {
            Result("result"),
            FailureReason("failure_reason"),
            Initiator("initiation"),
            RefreshStreak("refresh_streak"),
            RefreshAttempt("refresh_attempt"),
            TokenAliveDuration("token_alive_duration"),
        }

        companion object {
            /**
             * Pairs the param key with the stored streak as text, so an unset value yields
             * ("refresh_streak", "0").
             */
            fun getRefreshStreakStat() = SessionRefreshParam.RefreshStreak.key to PreferenceStore.getInstance().getInt(SessionRefreshParam.RefreshStreak.key, 0).toString()

            /**
             * Same shape as the streak stat, reading the attempt counter under "refresh_attempt".
             */
            fun getRefreshAttemptStat() = SessionRefreshParam.RefreshAttempt.key to PreferenceStore.getInstance().getInt(SessionRefreshParam.RefreshAttempt.key, 0).toString()

            // Milliseconds elapsed since the stored token start time, or "-" when none is stored
            fun getTokenAliveStat(): Pair<String, String> {
                // The stored value is a start timestamp in milliseconds, not a duration; the
                // duration is computed at read time.
                val tokenAliveStart = PreferenceStore.getInstance().getLong(SessionRefreshParam.TokenAliveDuration.key, 0L)
                // Zero, the default and the value resetSession writes, means no start is recorded;
                // for example, a start of 1000 read at 4500 gives "3500".
                return if (tokenAliveStart > 0) {
                    SessionRefreshParam.TokenAliveDuration.key to (System.currentTimeMillis() - tokenAliveStart).toString()
                } else {
                    SessionRefreshParam.TokenAliveDuration.key to "-"
                }
            }

            /**
             * Reads the count and writes it back plus one as two separate store calls, so a stored
             * 3 becomes 4.
             */
            fun incrementRefreshStreak() {
                PreferenceStore.getInstance().let {
                    val count = it.getInt(SessionRefreshParam.RefreshStreak.key, 0)
                    it.putInt(SessionRefreshParam.RefreshStreak.key, count + 1)
                }
            }

            /**
             * Same read-then-write pattern as the streak, applied to the attempt counter.
             */
            fun incrementRefreshAttempt() {
                PreferenceStore.getInstance().let {
                    val count = it.getInt(SessionRefreshParam.RefreshAttempt.key, 0)
                    it.putInt(SessionRefreshParam.RefreshAttempt.key, count + 1)
                }
            }

            /**
             * The value is compared against System.currentTimeMillis, so it should be epoch
             * milliseconds; zero or a negative value makes getTokenAliveStat report "-".
             */
            fun setTokenAliveStart(time: Long) {
                PreferenceStore.getInstance().putLong(SessionRefreshParam.TokenAliveDuration.key, time)
            }

            fun resetRefreshStreak() {
                PreferenceStore.getInstance().putInt(SessionRefreshParam.RefreshStreak.key, 0)
            }

            fun resetRefreshAttempt() {
                PreferenceStore.getInstance().putInt(SessionRefreshParam.RefreshAttempt.key, 0)
            }

            /**
             * After this call, the three stats read "0", "0" and "-" until new values are stored.
             */
            fun resetSession() {
                resetRefreshStreak()
                resetRefreshAttempt()
                setTokenAliveStart(0L)
            }
        }
    }

    class CalculationTrace : AnalyticsEvent(21, "calculation_trace")

    /**
     * Attribute keys are declared at the top level rather than inside one trace, so any trace can
     * use them.
     */
    enum class TraceAttribute(val key: String) {
        Language("language"),
        UserSegment("user_segment"),
        Success("success"),
    }

    /**
     * Holds a single code, "ua".
     */
    enum class LanguageCode(val key: String) {
        Ukrainian("ua"),
    }

    class CourierScreenTrace : AnalyticsEvent(22, "courier_screen_trace")

    class CourierSelectSizeScreenTrace : AnalyticsEvent(25, "courier_select_size_screen_trace")

    class CourierSelectTimeIntervalsScreenTrace : AnalyticsEvent(26, "courier_select_time_intervals_screen_trace")

    class CourierTimeIntervalsPickupsTrace : AnalyticsEvent(27, "courier_timeintervals_pickups_trace")

    class CreateParcelSuccessScreenTrace : AnalyticsEvent(19, "create_parcel_success_screen_trace")

    /**
     * Key is "24_create_parcel_load_trace"; it has three step values and a single param key,
     * "from".
     */
    class CreateParcelLoadTrace : AnalyticsEvent(24, "create_parcel_load_trace") {

        enum class CreateParcelLoadStep(val key: String) {
            Api("shipment_api"),
            CreateResponse("create_response"),
            UpdateResponse("update_response"),
        }

        enum class CreateParcelLoadParam(val key: String) {
            From("from"),
        }
    }

    class DivisionSelectScreenTrace : AnalyticsEvent(9, "division_select_screen_trace")

    class DivisionSyncTrace : AnalyticsEvent(10, "division_sync") {

        enum class DivisionSyncResult(val key: String) {
            Updated("updated"),
        }
    }

    class DivisionsScreenTrace : AnalyticsEvent(8, "divisions_screen_trace") {

        enum class DivisionsScreenResult(val key: String) {
            Updated("updated"),
        }
    }

    class NotificationScreenTrace : AnalyticsEvent(18, "notification_screen_trace")

    class OpenFromPushTrace : AnalyticsEvent(15, "open_from_push") {

        enum class OpenFromPushParam(val key: String) {
            Target("target")
        }
    }

    /**
     * Key is "4_open_parcel_details"; the enums give the main button action, where the details
     * were opened from, and where the model was loaded from.
     */
    class OpenParcelDetailsTrace : AnalyticsEvent(4, "open_parcel_details") {

        /**
         * Uses the same three strings as PullToRefreshButtonAction, so both traces report button
         * actions with identical values.
         */
        enum class ParcelDetailsMainButtonAction(val key: String) {
            None("none"),
            OpenCell("open_cell"),
            Pay("pay"),
        }

        enum class ParcelDetailsOpenSource(val key: String) {
            Tracking("tracking"),
            Notification("notification"),
            DeepLink("deeplink"),
            Contactless("contactless"),
            InternetDocument("internet_document"),
            MoneyTransfer("money_transfer"),
            DebugMenu("debug_menu"),
            Payment("payment"),
            AddToTrack("add_to_track"),
            AdditionalServices("additional_services"),
            Messages("messages"),
            InternetDocuments("internet_documents"),
            CreateParcel("create_parcel"),
            LightReturn("light_return"),
        }

        enum class ParcelDetailsDataSource(val key: String) {
            InMemory("in_memory"),
            Local("local"),
            Remote("remote"),
        }

        enum class OpenParcelDetailsParam(val key: String) {
            Initiator("initiator"),
            Model("model"),
            MainButton("main_button"),
        }
    }

    class ParcelDetailsPullToRefreshTrace : AnalyticsEvent(5, "parcel_details_pull_to_refresh") {

        enum class PullToRefreshButtonAction(val key: String) {
            None("none"),
            OpenCell("open_cell"),
            Pay("pay"),
        }

        /**
         * Param names for a pull-to-refresh on parcel details, such as whether remote data was
         * loaded and the button before and after.
         */
        enum class PullToRefreshParam(val key: String) {
            LoadRemote("load_remote"),
            Linked("linked"),
            Updated("updated"),
            OldMainButton("old_main_button"),
            NewMainButton("new_main_button"),
            RefreshCounter("refresh_counter"),
        }
    }

    class ParcelDetailsWaitUpdateTrace : AnalyticsEvent(14, "parcel_details_wait_update") {

        /**
         * Unlike most enums here, the keys repeat the constant names in PascalCase rather than
         * snake_case.
         */
        enum class ParcelDetailsWaitAction(val key: String) {
            Edit("Edit"),
            Payment("Payment"),
            OpenPostomat("OpenPostomat"),
            CancelPayment("CancelPayment"),
            Trustee("Trustee"),
            DeleteTrustee("DeleteTrustee"),
            CreateRedirecting("CreateRedirecting"),
            ChangeRedirecting("ChangeRedirecting"),
            ChangeShipment("ChangeShipment"),
            ChooseTimeInterval("ChooseTimeInterval"),
            NumberOfFloorsLifting("NumberOfFloorsLifting"),
            LeaveAtClosestPoint("LeaveAtClosestPoint"),
            LeaveAtClosestPointChange("LeaveAtClosestPointChange"),
            Prolongate("Prolongate"),
            CreateReturn("CreateReturn"),
            ChangeReturn("ChangeReturn"),
            Refuse("Refuse"),
            CreateLightReturn("CreateLightReturn"),
            Promocode("Promocode"),
            Push("Push")
        }

        /**
         * The single param, "change", is the one under which these actions would be reported.
         */
        enum class WaitUpdateParam(val key: String) {
            Change("change"),
        }
    }

    class ParcelSyncTrace : AnalyticsEvent(16, "parcel_sync_trace")

    class ParcelSyncToast : AnalyticsEvent(17, "parcel_sync_toast")

    class PaymentLoadTrace : AnalyticsEvent(20, "payment_load_trace") {

        enum class PaymentLoadStep(val key: String) {
            MainScreen("main_screen"),
            ParcelDetails("parcel_details"),
            InternetDocument("internet_document"),
            /**
             * Shares the string "parcel_details" with ParcelDetails, so the two steps appear as
             * the same value once reported.
             */
            InternetDocumentDetails("parcel_details"),
            CreateParcelSuccess("create_parcel_success"),
            Redirect("redirect"),
        }

        /**
         * ContentLoad's key is "load_content", which is the reverse of the constant's word order.
         */
        enum class PaymentLoadParam(val key: String) {
            From("from"),
            ContentLoad("load_content"),
        }
    }

    class FromPaymentToShowOpenPostomatButtonTrace : AnalyticsEvent(13, "from_payment_to_show_open_postomat_button")

    class PostomatSuccessOpenFlowTrace : AnalyticsEvent(11, "postomat_success_open_flow") {

        /**
         * SearchDuration's key is "postomat_search", and the other two keys also differ from their
         * constant names.
         */
        enum class PostomatSuccessOpenParam(val key: String) {
            SearchDuration("postomat_search"),
            OpenDuration("last_open_duration"),
            Attempts("attempts_count"),
        }
    }

    class SplashScreenTrace : AnalyticsEvent(7, "splash_screen")

    class HomePullToRefreshTrace : AnalyticsEvent(6, "home_pull_to_refresh") {

        enum class HomePullToRefreshResult(val key: String) {
            Updated("updated"),
        }
    }

    class UserAuthorizationTrace : AnalyticsEvent(1, "user_authorization") {

        /**
         * Keys mix lowercase words with PascalCase names; Null is the text "null".
         */
        enum class UserAuthorizationError(val key: String) {
            Null("null"),
            Exchange("exchange"),
            Cid("cid"),
            NetworkError("NetworkError"),
            GetConfigurationError("GetConfigurationError"),
            GetAuthInfoError("GetAuthInfoError"),
            GetRequestTokenError("GetRequestTokenError"),
            RequestTokenIsEmpty("RequestTokenIsEmpty"),
            RestLoginError("RestLoginError"),
            RequestInstallBrowser("RequestInstallBrowser"),
            AnyBrowser("AnyBrowser")
        }

        /**
         * Adds Closed to the success and failed values that the session refresh result also uses.
         */
        enum class UserAuthorizationResult(val key: String) {
            Success("success"),
            Failed("failed"),
            Closed("closed"),
        }

        enum class UserAuthorizationParam(val key: String) {
            Result("result"),
            FailureReason("failure_reason"),
        }
    }

    class UserLeaveTrace : AnalyticsEvent(3, "user_leave_trace") {

        /**
         * The reported strings differ from the constant names, for example RefreshFailed is
         * "refresh_token_error".
         */
        enum class UserLeaveReason(val key: String) {
            UserAction("user_action"),
            Cid("cid"),
            Deleted("deleted"),
            OAuthMigrate("migrate_to_oauth"),
            DismissRestorePhone("dismissed_restore_phone_dialog"),
            RevokePush("remote_revoke_by_push"),
            RefreshFailed("refresh_token_error"),
            EndpointChanged("changed_api_endpoint"),
            PhoneChanged("phone_changed"),
            TokenExpired("token_expired"),
        }

        /**
         * RefreshStreak and TokenAliveDuration use the same strings as SessionRefreshParam, so the
         * pairs from UserLeaveTracker already carry these param names.
         */
        enum class UserLeaveParam(val key: String) {
            RefreshStreak("refresh_streak"),
            TokenAliveDuration("token_alive_duration"),
            Reason("reason"),
        }

        /**
         * The named companion lets callers write UserLeaveTrace.getTokenAliveStat();
         * resetSessionStats clears the attempt counter as well as the streak and the token start.
         */
        companion object UserLeaveTracker {
            fun getRefreshStreakStat() = UserSessionRefreshTrace.getRefreshStreakStat()

            fun getTokenAliveStat() = UserSessionRefreshTrace.getTokenAliveStat()

            fun resetSessionStats() = UserSessionRefreshTrace.resetSession()
        }
    }

    /**
     * Maps each bucket to a single letter, from "D" for Unauthorized up to "S" for From1001.
     */
    enum class ParcelCountBucket(val key: String) {
        Unauthorized("D"),
        From0To20("C"),
        From21To100("B"),
        From101To1000("A"),
        From1001("S"),
    }

    /**
     * Key is "23_webview_load_trace"; its one param key is "url".
     */
    class WebviewLoadTrace : AnalyticsEvent(23, "webview_load_trace") {

        enum class WebviewLoadParam(val key: String) {
            Url("url"),
        }
    }
}
