/*
 * Refreshes the OAuth access token in the background using AppAuth and WorkManager.
 * scheduleRefresh enqueues a single unique job that needs a network connection. doWork returns
 * early if a refresh is already running or not needed; otherwise it starts the session trace,
 * builds an AuthorizationService, starts the discovery fetch and blocks on a latch. The discovery
 * callback calls performTokenRefresh, which sends the refresh request. onTokenResponse either
 * saves the tokens or records the failure, then clears the shared isRefreshing flag and releases
 * the latch. retryNeeded, set by the callbacks, decides whether WorkManager retries.
 */
package ua.selnezo.oauth.refresh

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import ua.selnezo.api.utils.ReconnectionSimpleTimeout
import ua.selnezo.data.UserProfile
import unnamed.AnalyticsEvent
import unnamed.ApiClientProvider
import unnamed.AppPreferences2
import unnamed.BannerRegistry
import unnamed.ClientSecretAuth
import unnamed.LoyaltyUtils
import unnamed.NotificationAction
import unnamed.OAuthConfig
import unnamed.LogTools
import unnamed.TokenMasker

/**
 * Refreshes the token once the stored expiry has passed and a refresh token exists. The request is
 * asynchronous; doWork waits for it and its result is reported through the trace.
 */
class RefreshTokenWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    /**
     * Created in initAuthService and disposed once doWork's wait ends.
     */
    private lateinit var authService: AuthorizationService
    /**
     * Set by the discovery callback before performTokenRefresh reads it.
     */
    private lateinit var serviceConfiguration: AuthorizationServiceConfiguration
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
    /**
     * Single count. The config-failure path, the early return in performTokenRefresh and
     * onTokenResponse each count it down; doWork waits on it.
     */
    private val refreshDone = CountDownLatch(1)
    /**
     * Written on the callback thread and read by the worker thread after the latch releases.
     */
    @Volatile private var retryNeeded = false

    companion object {

        /**
         * initiator travels as input data and is written to the trace in doWork.
         */
        fun scheduleRefresh(context: Context, delayMillis: Long, initiator: String) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putString("initiator", initiator)
                .build()

            // Only a delayed request gets the fixed UUID and the input data. An immediate request
            // has a generated id and no initiator, so cancelRefreshWork does not target it by id.
            val workRequest = if (delayMillis > 0L) {
                OneTimeWorkRequestBuilder<RefreshTokenWorker>()
                    .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .setId(getJobUuid())
                    .setInputData(inputData)
                    .build()
            } else {
                OneTimeWorkRequestBuilder<RefreshTokenWorker>()
                    .setConstraints(constraints)
                    .build()
            }

            val workManager = WorkManager.getInstance(context)
            val oneTimeWorkRequest = workRequest
            // The unique name with REPLACE means a new schedule replaces any pending job under
            // this name, leaving at most one queued.
            workManager.enqueueUniqueWork("RepRefreshTokenService", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
        }

        fun cancelRefreshWork(context: Context) {
            val instance = WorkManager.getInstance(context)
            instance.cancelWorkById(getJobUuid())
        }

        private fun getJobUuid(): UUID {
            // nameUUIDFromBytes is deterministic, so every call yields the same UUID for
            // scheduling and cancelling.
            return UUID.nameUUIDFromBytes("RepRefreshTokenService".toByteArray())
        }

        private fun onTokenResponse(authState: AuthState, self: RefreshTokenWorker, oldTokenRequest: TokenRequest, tokenResponse: TokenResponse?, ex: AuthorizationException?) {
            LogTools.appendOauthLog("⚽ | fun | performTokenRequest callback")
            if (tokenResponse != null) {
                // Merges the response into the fresh AuthState built from the discovery config;
                // the token fields read next come from this merged state.
                authState.update(tokenResponse, ex)

                val accessToken = authState.accessToken
                val jwtToken = authState.idToken
                val refreshToken = authState.refreshToken
                val expireTime = authState.accessTokenExpirationTime

                LogTools.appendOauthLog("performTokenRequest [refresh] successful")
                "requestAccessToken|accessToken:$accessToken"
                "requestAccessToken|refreshToken:$refreshToken"
                "requestAccessToken|expireTime:$expireTime ${expireTime?.let { self.dateFormat.format(it) }}"
                "requestAccessToken|idToken:$jwtToken"

                LogTools.appendOauthLog("accessToken:" + TokenMasker.mask(accessToken))
                LogTools.appendOauthLogMasked("idToken: " + TokenMasker.mask(jwtToken))
                LogTools.appendOauthLog("refreshToken: " + TokenMasker.mask(refreshToken))
                LogTools.appendOauthLog("expired: $expireTime")
                LogTools.appendOauthLog("ex:$ex")
                LogTools.appendOauthLogMasked("TokenRequest: ${oldTokenRequest.jsonSerializeString()}")
                LogTools.appendOauthLogMasked("TokenResponse: ${tokenResponse.jsonSerializeString()}")

                // A response lacking any of the three tokens counts as a failure, and ex (if any)
                // picks the reason.
                if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || jwtToken.isNullOrEmpty()) {
                    val trace = BannerRegistry.getUserSessionRefreshTrace()
                    if (ex != null) {
                        val errorCode: Int = ex.code

                        // These two error codes are recorded as internal failures without setting
                        // retryNeeded.
                        if (errorCode == (AuthorizationException.TokenRequestErrors.UNSUPPORTED_GRANT_TYPE.code)) {
                            trace.putAttribute(
                                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.FailureReason.key,
                                AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Internal.key
                            )
                            trace.putAttribute(
                                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                                AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Failed.key
                            )
                        } else if (errorCode == (AuthorizationException.TokenRequestErrors.UNAUTHORIZED_CLIENT.code)) {
                            trace.putAttribute(
                                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.FailureReason.key,
                                AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Internal.key
                            )
                            trace.putAttribute(
                                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                                AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Failed.key
                            )
                        } else {
                            // Every other error code is treated as a network problem: the job asks
                            // for a retry and the trace records Skipped.
                            trace.putAttribute(
                                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.FailureReason.key,
                                AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Network.key
                            )
                            self.retryNeeded = true
                            trace.putAttribute(
                                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                                AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Skipped.key
                            )
                        }
                    } else {
                        // No tokens and no exception: recorded as Other and not retried.
                        trace.putAttribute(
                            AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.FailureReason.key,
                            AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Other.key
                        )
                        trace.putAttribute(
                            AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                            AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Failed.key
                        )
                    }

                    // The failed-attempt count is recorded before it is incremented; the success
                    // path instead records the streak and resets attempts.
                    val streakStat = AnalyticsEvent.UserSessionRefreshTrace.getRefreshAttemptStat()
                    trace.putAttribute(streakStat.first, streakStat.second)
                    AnalyticsEvent.UserSessionRefreshTrace.incrementRefreshAttempt()

                    trace.stop()
                } else {
                    // Reached only when all three tokens are non-empty; expireTime may still be
                    // null.
                    TokenStorage.saveTokens(accessToken, refreshToken, jwtToken, expireTime)

                    val trace = BannerRegistry.getUserSessionRefreshTrace()

                    trace.putAttribute(
                        AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                        AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Success.key
                    )

                    val streakStat = AnalyticsEvent.UserSessionRefreshTrace.getRefreshStreakStat()
                    trace.putAttribute(streakStat.first, streakStat.second)
                    trace.stop()

                    AnalyticsEvent.UserSessionRefreshTrace.run {
                        resetRefreshAttempt()
                        incrementRefreshStreak()
                        setTokenAliveStart(0)
                    }
                }


            } else {
                LogTools.appendOauthLogMasked("TokenRequest: ${oldTokenRequest.jsonSerializeString()}")
                LogTools.appendOauthLog("TokenResponse: null")
                LogTools.appendOauthLog("ex:$ex")

                // With no response: code 3 means no logout and a retry; any other code logs the
                // user out without a retry. A null ex gives neither, and doWork then returns
                // success.
                if (ex != null && ex.code != 3) {
                    LoyaltyUtils.logout(null, NotificationAction.RefreshFailed)
                }
                self.retryNeeded = ex?.code == 3
                ex?.let { _ ->
                    "requestAccessToken|ex:$ex"
                }

                val trace = BannerRegistry.getUserSessionRefreshTrace()
                trace.putAttribute(
                    AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                    AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Failed.key
                )
                trace.putAttribute(
                    AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.FailureReason.key,
                    AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Null.key
                )

                val streakStat = AnalyticsEvent.UserSessionRefreshTrace.getRefreshAttemptStat()
                trace.putAttribute(streakStat.first, streakStat.second)
                AnalyticsEvent.UserSessionRefreshTrace.incrementRefreshAttempt()
                trace.stop()
            }

            // Shared tail for success and failure.
            LogTools.schedulePostponedLogsSync()
            // Cleared here, in the request callback.
            isRefreshing = false
            // Releases doWork, which then disposes the service and picks its Result.
            self.refreshDone.countDown()
        }

        /**
         * Companion-level, so it is shared by all worker instances in the process.
         * performTokenRefresh sets it, and both doWork and performTokenRefresh check it.
         */
        private var isRefreshing = false
    }

    override fun doWork(): Result {
        // For example, with a refresh token present, an expiry of 1000 and now at 2000, the work
        // proceeds; otherwise it succeeds without starting a trace.
        if (isRefreshing || !needsRefresh()) return Result.success()

        val trace = BannerRegistry.getUserSessionRefreshTrace()
        // Present only for delayed requests, and an empty value is not recorded.
        val string = inputData.getString("initiator")
        string
            ?.takeIf { it.isNotEmpty() }
            ?.let { trace.putAttribute(AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Initiator.key, it) }
        trace.start()

        initAuthService(appContext)
        // Waits until the refresh has finished or been skipped.
        refreshDone.await()
        // Reached only after a callback has counted down, so no request is in flight.
        authService.dispose()
        // retryNeeded stays false unless a callback set it, so every other outcome reports
        // success.
        return if (retryNeeded) Result.retry() else Result.success()
    }

    private fun initAuthService(context: Context) {
        val needRefresh = needsRefresh()
        val tokenExpiredDate = dateFormat.format(AppPreferences2.getTokenExpiredTime())
        "Token needRefresh: $needRefresh $tokenExpiredDate"
        // Outside production, AppAuth uses the connection builder from ApiClientProvider;
        // production uses AppAuth's default connection.
        authService = if (OAuthConfig.isProduction) {
            AuthorizationService(context)
        } else {
            val httpClientConfig = AppAuthConfiguration.Builder()
                    .setConnectionBuilder(ApiClientProvider.instance.connectionBuilder())
                    .build()
            AuthorizationService(context, httpClientConfig)
        }

        // Asynchronous; the result arrives in configCallback.
        fetchServiceConfig()
    }

    private fun configCallback(): AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
        // On failure no request is made: the trace is stopped and the work is retried.
        return AuthorizationServiceConfiguration.RetrieveConfigurationCallback { config, ex ->
            if (config != null) {
                serviceConfiguration = config
                // The request is built only once the discovery config is stored.
                performTokenRefresh()
            } else {
                "getConfigCallback|ex:$ex"
                val trace = BannerRegistry.getUserSessionRefreshTrace()
                trace.putAttribute(
                    AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                    AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Failed.key
                )
                trace.stop()
                retryNeeded = true
                refreshDone.countDown()
            }
        }
    }

    private fun fetchServiceConfig() {
        // The phone number in international digits-only form is passed to the discovery lookup.
        OAuthConfig.fetchBaseDiscovery(UserProfile.getInstance().getOnlyDigitsPhoneNumberInInternationalFormat(), configCallback())
    }

    private fun needsRefresh(): Boolean {
        // An expiry of 0 with a refresh token present always counts as due, because the current
        // time exceeds 0.
        return !UserProfile.getInstance().getRefreshToken().isNullOrEmpty() &&
                System.currentTimeMillis() > AppPreferences2.getTokenExpiredTime()
    }

    private fun performTokenRefresh() {
        // Checked again because time has passed during discovery and another worker may have
        // started a refresh. The countDown lets doWork finish with success.
        if (isRefreshing || !needsRefresh()) {
            refreshDone.countDown()
            return
        }
        // Set before any waiting, so workers arriving meanwhile return early instead of sending a
        // second request.
        isRefreshing = true

        // Blocks the thread running the discovery callback. Each pass sleeps for
        // nextBackoffTimeout milliseconds until the timeout is disabled, and runCatching swallows
        // an interrupted sleep. join inside runBlocking makes the whole wait synchronous.
        if (ReconnectionSimpleTimeout.isEnabled()) {
            // ждём, пока действует таймаут переподключения
            runBlocking {
                launch {
                    while (ReconnectionSimpleTimeout.isEnabled()) {
                        val timeout = ReconnectionSimpleTimeout.nextBackoffTimeout()
                        runCatching {
                            Thread.sleep(timeout.toLong())
                        }
                    }
                }.join()
            }
        }

        // The refresh token is read from UserProfile, not from the stored AuthState.
        val tokenRequestBuilder = TokenRequest.Builder(serviceConfiguration, OAuthConfig.clientHost)
            .setRefreshToken(UserProfile.getInstance().getRefreshToken())

        val oauthRequest = tokenRequestBuilder.build()
        val auth = ClientSecretAuth(OAuthConfig.clientId)
        // A fresh state to receive the response; it is not persisted here, and
        // TokenStorage.saveTokens stores the results instead.
        val state = AuthState(serviceConfiguration)

        LogTools.appendOauthLog("⚽ | fun | performTokenRequest [refresh]")
        LogTools.appendOauthLog("oldRefreshToken:" + TokenMasker.mask(UserProfile.getInstance().getRefreshToken()))
        // The callback hands everything to onTokenResponse, which clears isRefreshing and counts
        // down the latch.
        authService.performTokenRequest(oauthRequest, auth) { response, ex ->
            onTokenResponse(state, this@RefreshTokenWorker, oauthRequest, response, ex)
        }
    }
}
