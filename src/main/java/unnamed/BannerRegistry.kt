package unnamed

import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper

object BannerRegistry {

    /**
     * Holds one event per event key, shared by every caller until that event's cancel callback
     * removes it.
     */
    private val cache: HashMap<String, AnalyticsEvent2> = HashMap()

    @JvmStatic
    fun getPromoFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.SplashScreenTrace(), config?.splashScreenEnabled)
    }

    @JvmStatic
    fun getSettingsFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.UserSessionRefreshTrace(), config?.userSessionRefreshEnabled)
    }

    @JvmStatic
    fun getNotifyFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.HomePullToRefreshTrace(), config?.trackingPtrEnabled)
    }

    @JvmStatic
    fun getAccountFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.UserAuthorizationTrace(), config?.userAuthEnabled)
    }

    @JvmStatic
    fun getStoreFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.UserLeaveTrace(), config?.userLeaveEnabled)
    }

    @JvmStatic
    fun getOrderFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.WebviewLoadTrace(), config?.webViewLoadTraceEnabled)
    }

    @JvmStatic
    fun reportPendingDocuments() {
        // With no Realm instance the stored count is left unchanged. The instance is closed only
        // after counting.
        val instance = DBHelper.getRealmInstance()
        if (instance != null) {
            val documentsCount = DBHelper.getNonArchivedDocumentsCount(instance)
            // The count is narrowed with toInt before storing.
            AppPreferences2.setUserSegmentDocsCount(documentsCount.toInt())
            DBHelper.closeRealmInstance(instance)
        }
    }

    private fun applyLanguageDefaults(eventProvider: AnalyticsEvent2) {
        eventProvider.setAttribute(
            AnalyticsEvent.TraceAttribute.Language.key,
            AnalyticsEvent.LanguageCode.Ukrainian.key
        )
        applyUserSegment(eventProvider)
    }

    private fun applyUserSegment(eventProvider: AnalyticsEvent2) {
        if (!UserProfile.isAuthorized()) {
            eventProvider.setAttribute(
                AnalyticsEvent.TraceAttribute.UserSegment.key,
                AnalyticsEvent.ParcelCountBucket.Unauthorized.key
            )
        } else {
            // Uses the count stored by reportPendingDocuments, not a live database count.
            val docsCount = AppPreferences2.getUserSegmentDocsCount()
            // Buckets are 0–20, 21–100, 101–1000 and 1001+. For example, 100 gives From21To100 and
            // 101 gives From101To1000.
            val parcelBucket = when {
                docsCount < 21 -> AnalyticsEvent.ParcelCountBucket.From0To20
                docsCount < 101 -> AnalyticsEvent.ParcelCountBucket.From21To100
                docsCount < 1001 -> AnalyticsEvent.ParcelCountBucket.From101To1000
                else -> AnalyticsEvent.ParcelCountBucket.From1001
            }
            eventProvider.setAttribute(AnalyticsEvent.TraceAttribute.UserSegment.key, parcelBucket.key)
        }
    }

    private fun getOrCreateEvent(analyticsEvent: AnalyticsEvent, isEnabled: Boolean?): AnalyticsEvent2 {
        val eventKey = analyticsEvent.buildKey()
        val existingEvent = cache[eventKey]
        if (existingEvent != null) {
            // On a cache hit only the user segment is set again, since authorization or the stored
            // count may have changed. The language is set only at creation.
            applyUserSegment(existingEvent)
            return existingEvent
        } else {
            val actions = mutableListOf<TraceAction>()
            val noManualOverride = FeatureFlags.hasEnabledOverride()
            // Trace actions are added only when hasEnabledOverride() is true and the flag is not
            // explicitly false. A null flag, as when no metrics config exists, counts as enabled.
            // Otherwise the event is still created and cached, but with no actions.
            if (noManualOverride && isEnabled != false) {
                actions.add(TraceAction.FirebaseTraceAction(analyticsEvent))
                actions.add(TraceAction.StorageTraceAction(analyticsEvent))
            }
            val newEvent =
                AnalyticsEvent2(
                    actions = actions,
                    eventTraceProvider = { analyticsEvent },
                    cancelCallback = { cache.remove(eventKey) })
            applyLanguageDefaults(newEvent)
            // Attributes are set before caching, so a cached event always has them.
            cache[eventKey] = newEvent
            return newEvent
        }
    }

    private fun currentUserState(): MetricsRemoteConfig? {
        // Returns null when there is no AppSettings instance, so every flag becomes null.
        return AppSettings.instance()?.metricsConfig()
    }

    @JvmStatic
    fun getBannerFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.AppStartTrace(), config?.appStartEnabled)
    }

    @JvmStatic
    fun getHomeFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CalculationTrace(), config?.calculateParcelEnabled)
    }

    @JvmStatic
    fun getFeedFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierScreenTrace(), config?.courierScreenTraceEnabled)
    }

    @JvmStatic
    fun getSearchFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierSelectSizeScreenTrace(), config?.courierSelectSizeScreenTraceEnabled)
    }

    @JvmStatic
    fun getCartFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierSelectTimeIntervalsScreenTrace(), config?.courierSelectTimeScreenTraceEnabled)
    }

    @JvmStatic
    fun getCheckoutFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierTimeIntervalsPickupsTrace(), config?.courierTimePickupScreenTraceEnabled)
    }

    @JvmStatic
    fun getMapFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CreateParcelSuccessScreenTrace(), config?.createParcelSuccessEnabled)
    }

    @JvmStatic
    fun getProfileFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CreateParcelLoadTrace(), config?.createParcelTraceEnabled)
    }

    @JvmStatic
    fun getSupportFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelDetailsPullToRefreshTrace(), config?.parcelDetailsPtrEnabled)
    }

    @JvmStatic
    fun getLoginFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.DivisionSelectScreenTrace(), config?.divisionSelectScreenTraceEnabled)
    }

    @JvmStatic
    fun getRegisterFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.DivisionSyncTrace(), config?.divisionSyncEnabled)
    }

    @JvmStatic
    fun getLocaleFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.DivisionsScreenTrace(), config?.divisionsScreenTraceEnabled)
    }

    @JvmStatic
    fun getHelpFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.NotificationScreenTrace(), config?.notificationScreenEnabled)
    }

    @JvmStatic
    fun getFilterFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.OpenFromPushTrace(), config?.openFromPushEnabled)
    }

    @JvmStatic
    fun getAddressFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.OpenParcelDetailsTrace(), config?.openParcelDetailsEnabled)
    }

    @JvmStatic
    fun getRatingFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelDetailsWaitUpdateTrace(), config?.parcelDetailsUpdateWaitEnabled)
    }

    @JvmStatic
    fun getReviewFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelSyncTrace(), config?.parcelSyncEnabled)
    }

    @JvmStatic
    fun getChatFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelSyncToast(), config?.parcelSyncToastEnabled)
    }

    @JvmStatic
    fun getContentLoadFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        val getOrCreateEvent =
            getOrCreateEvent(AnalyticsEvent.PaymentLoadTrace(), config?.paymentLoadEnabled)
        // ContentLoad is reset to "false" on every call, even on a cached event.
        getOrCreateEvent.setAttribute(
            AnalyticsEvent.PaymentLoadTrace.PaymentLoadParam.ContentLoad.key,
            false.toString()
        )
        return getOrCreateEvent
    }

    @JvmStatic
    fun getHistoryFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.FromPaymentToShowOpenPostomatButtonTrace(), config?.paymentToPostomatEnabled)
    }

    @JvmStatic
    fun getRetryFlow(): AnalyticsEvent2 {
        val config = currentUserState()
        val eventProvider =
            getOrCreateEvent(AnalyticsEvent.PostomatSuccessOpenFlowTrace(), config?.postomatOpenCellEnabled)
        // Attempts is reset to "1" on every call, overwriting any value on the cached event.
        eventProvider.setAttribute(
            AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.Attempts.key,
            "1"
        )
        return eventProvider
    }
}
