/*
 * Hands out one shared analytics trace object per event kind, cached under the event's key so that
 * repeated calls return the same instance. Each public getter reads the metrics remote config and
 * passes its own flag to getOrCreateEvent. On first use, that method attaches Firebase and storage
 * trace actions only when the feature-flag override is on and the flag is not false, then sets the
 * language and user segment attributes. The segment uses a document count that
 * reportPendingDocuments stores in preferences beforehand. An event's clear callback drops it from
 * the cache, so the next call rebuilds it.
 */
package unnamed

import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper

object BannerRegistry {

    /**
     * Keyed by AnalyticsEvent.buildKey(); an entry lives until that event's clearFabricInstance
     * callback removes it.
     */
    private val cache: HashMap<String, AnalyticsEvent2> = HashMap()

    @JvmStatic
    fun getSplashScreenTrace(): AnalyticsEvent2 {
        // The config is read again on every call; if AppSettings has no instance or no metrics
        // config, the flag passed on is null, which getOrCreateEvent treats as enabled.
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.SplashScreenTrace(), config?.isSplashScreenEnabled)
    }

    @JvmStatic
    fun getUserSessionRefreshTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.UserSessionRefreshTrace(), config?.isUserSessionRefreshEnabled)
    }

    @JvmStatic
    fun getHomePullToRefreshTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.HomePullToRefreshTrace(), config?.isTrackingPTREnabled)
    }

    @JvmStatic
    fun getUserAuthorizationTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.UserAuthorizationTrace(), config?.isUserAuthEnabled)
    }

    @JvmStatic
    fun getUserLeaveTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.UserLeaveTrace(), config?.isUserLeaveEnabled)
    }

    @JvmStatic
    fun getWebviewLoadTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.WebviewLoadTrace(), config?.isWebViewLoadTraceEnabled)
    }

    @JvmStatic
    fun reportPendingDocuments() {
        // With no Realm instance, nothing is stored and applyUserSegment keeps using the
        // previously saved count.
        val instance = DBHelper.getRealmInstance()
        if (instance != null) {
            val documentsCount = DBHelper.getNonArchivedDocumentsCount(instance)
            AppPreferences2.setUserSegmentDocsCount(documentsCount.toInt())
            // The instance is closed only after the count is read and saved, so the query runs on
            // an open instance.
            DBHelper.closeRealmInstance(instance)
        }
    }

    /**
     * Used only for newly created events: the language attribute is always set to the Ukrainian
     * code, and a cached event never has it set again.
     */
    private fun applyLanguageDefaults(eventProvider: AnalyticsEvent2) {
        eventProvider.setAttribute(
            AnalyticsEvent.TraceAttribute.Language.key,
            AnalyticsEvent.LanguageCode.Ukrainian.key
        )
        applyUserSegment(eventProvider)
    }

    private fun applyUserSegment(eventProvider: AnalyticsEvent2) {
        // Authorization is checked first, so an unauthorized user gets the Unauthorized bucket
        // whatever document count is stored.
        if (!UserProfile.isAuthorized()) {
            eventProvider.setAttribute(
                AnalyticsEvent.TraceAttribute.UserSegment.key,
                AnalyticsEvent.ParcelCountBucket.Unauthorized.key
            )
        } else {
            // This is the count last saved by reportPendingDocuments, so it lags behind the
            // database until that method runs again.
            val docsCount = AppPreferences2.getUserSegmentDocsCount()
            // Upper bounds are exclusive: 20 gives From0To20, 21 and 100 give From21To100, 1000
            // gives From101To1000, and 1001 or more gives From1001; negative values fall into
            // From0To20.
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
        // Getters whose events produce the same key share one cached instance.
        val eventKey = analyticsEvent.buildKey()
        val existingEvent = cache[eventKey]
        if (existingEvent != null) {
            // Only the segment is refreshed on a cache hit, because authorization or the document
            // count may have changed. The actions and isEnabled stay as they were at creation, so
            // a config change takes effect only after the event is cleared.
            applyUserSegment(existingEvent)
            return existingEvent
        } else {
            val actions = mutableListOf<TraceAction>()
            val noManualOverride = FeatureFlags.instance.hasEnabledOverride
            // Tracing is enabled when the override is on and the flag is true or null. For
            // example, override on with config false gives an empty action list, but the event is
            // still created, cached and returned.
            if (noManualOverride && isEnabled != false) {
                actions.add(TraceAction.FirebaseTraceAction(analyticsEvent))
                actions.add(TraceAction.StorageTraceAction(analyticsEvent))
            }
            val newEvent =
                AnalyticsEvent2(
                    metricActions = actions,
                    getEventCallBack = { analyticsEvent },
                    clearFabricInstance = { cache.remove(eventKey) })
            applyLanguageDefaults(newEvent)
            // The event is cached only after its attributes are set, so later hits find language
            // and segment already present.
            cache[eventKey] = newEvent
            return newEvent
        }
    }

    private fun currentUserState(): MetricsRemoteConfig? {
        // Returns null when AppSettings.instance() is null or has no metrics config.
        return AppSettings.instance()?.metricsConfig()
    }

    @JvmStatic
    fun getAppStartTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.AppStartTrace(), config?.isAppStartEnabled)
    }

    @JvmStatic
    fun getCalculationTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CalculationTrace(), config?.isCalculateParcelEnabled)
    }

    @JvmStatic
    fun getCourierScreenTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierScreenTrace(), config?.isCourierScreenTraceEnabled)
    }

    @JvmStatic
    fun getCourierSelectSizeScreenTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierSelectSizeScreenTrace(), config?.isCourierSelectSizeScreenTraceEnabled)
    }

    @JvmStatic
    fun getCourierSelectTimeIntervalsScreenTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierSelectTimeIntervalsScreenTrace(), config?.isCourierSelectTimeScreenTraceEnabled)
    }

    @JvmStatic
    fun getCourierTimeIntervalsPickupsTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CourierTimeIntervalsPickupsTrace(), config?.isCourierTimePickupScreenTraceEnabled)
    }

    @JvmStatic
    fun getCreateParcelSuccessScreenTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CreateParcelSuccessScreenTrace(), config?.isCreateParcelSuccessEnabled)
    }

    @JvmStatic
    fun getCreateParcelLoadTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.CreateParcelLoadTrace(), config?.isCreateParcelTraceEnabled)
    }

    @JvmStatic
    fun getParcelDetailsPullToRefreshTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelDetailsPullToRefreshTrace(), config?.isParcelDetailsPTREnabled)
    }

    @JvmStatic
    fun getDivisionSelectScreenTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.DivisionSelectScreenTrace(), config?.isDivisionSelectScreenTraceEnabled)
    }

    @JvmStatic
    fun getDivisionSyncTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.DivisionSyncTrace(), config?.isDivisionSyncEnabled)
    }

    @JvmStatic
    fun getDivisionsScreenTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.DivisionsScreenTrace(), config?.isDivisionsScreenTraceEnabled)
    }

    @JvmStatic
    fun getNotificationScreenTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.NotificationScreenTrace(), config?.isNotificationScreenEnabled)
    }

    @JvmStatic
    fun getOpenFromPushTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.OpenFromPushTrace(), config?.isOpenFromPushEnabled)
    }

    @JvmStatic
    fun getOpenParcelDetailsTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.OpenParcelDetailsTrace(), config?.isOpenParcelDetailsEnabled)
    }

    @JvmStatic
    fun getParcelDetailsWaitUpdateTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelDetailsWaitUpdateTrace(), config?.isParcelDetailsUpdateWaitEnabled)
    }

    @JvmStatic
    fun getParcelSyncTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelSyncTrace(), config?.isParcelSyncEnabled)
    }

    @JvmStatic
    fun getParcelSyncToast(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.ParcelSyncToast(), config?.isParcelSyncToastEnabled)
    }

    @JvmStatic
    fun getPaymentLoadTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        val event =
            getOrCreateEvent(AnalyticsEvent.PaymentLoadTrace(), config?.isPaymentLoadEnabled)
        // ContentLoad is reset to "false" on every fetch, including cache hits, which overwrites
        // any value set earlier on the shared instance.
        event.setAttribute(
            AnalyticsEvent.PaymentLoadTrace.PaymentLoadParam.ContentLoad.key,
            false.toString()
        )
        return event
    }

    @JvmStatic
    fun getFromPaymentToShowOpenPostomatButtonTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        return getOrCreateEvent(AnalyticsEvent.FromPaymentToShowOpenPostomatButtonTrace(), config?.isPaymentToPostomatEnabled)
    }

    @JvmStatic
    fun getPostomatSuccessOpenFlowTrace(): AnalyticsEvent2 {
        val config = currentUserState()
        val eventProvider =
            getOrCreateEvent(AnalyticsEvent.PostomatSuccessOpenFlowTrace(), config?.isPostomatOpenCellEnabled)
        // Attempts is reset to "1" on every fetch of this shared event, including cache hits.
        eventProvider.setAttribute(
            AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.Attempts.key,
            "1"
        )
        return eventProvider
    }

    /** The app start trace; stopped once the first screen is up. */
    @JvmStatic
    fun appStartTrace(): AnalyticsEvent2 = getAppStartTrace()

    /** The courier time interval screen. */
    @JvmStatic
    fun screenTimer(): AnalyticsEvent2 = getCourierSelectTimeIntervalsScreenTrace()

    /** Picking a courier time interval. */
    @JvmStatic
    fun selectionTimer(): AnalyticsEvent2 = getCourierTimeIntervalsPickupsTrace()

    /** A documents update run. */
    @JvmStatic
    fun documentsUpdateTrace(): AnalyticsEvent2 = getParcelSyncTrace()

    /** A warehouses update run. */
    @JvmStatic
    fun warehousesUpdateTrace(): AnalyticsEvent2 = getDivisionSyncTrace()

    /** Opening the details of a parcel. */
    @JvmStatic
    fun openParcelDetailsEvent(): AnalyticsEvent2 = getOpenParcelDetailsTrace()

    /**
     * Returns the same cached open-parcel-details trace as openParcelDetailsEvent, so stopping or
     * clearing it through one name affects the others.
     */
    @JvmStatic
    fun getTrackingFlow(): AnalyticsEvent2 = getOpenParcelDetailsTrace()

    /**
     * Another name for the shared open-parcel-details trace.
     */
    @JvmStatic
    fun createTrace(): AnalyticsEvent2 = getOpenParcelDetailsTrace()

    /**
     * Also returns the shared open-parcel-details trace.
     */
    @JvmStatic
    fun track(): AnalyticsEvent2 = getOpenParcelDetailsTrace()

    /** Opening the app from a push notification. */
    @JvmStatic
    fun openFromPushEvent(): AnalyticsEvent2 = getOpenFromPushTrace()

    /** From a postomat cell open request to the cell opened. */
    @JvmStatic
    fun newTrace(): AnalyticsEvent2 = getPostomatSuccessOpenFlowTrace()
}
