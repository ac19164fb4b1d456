/*
 * Runs as a WorkManager job that refreshes the OAuth tokens with AppAuth. `doWork` creates the
 * authorization service and fetches the server configuration for the user's phone number. The
 * configuration callback stores the result and calls `performTokenRefresh`. That method first
 * waits out any reconnection back-off, then exchanges the stored refresh token and saves the new
 * tokens through `TokenStorage`. A companion flag shared by all instances keeps only one refresh
 * pending at a time. The authorization service is disposed on every path that ends the run.
 */
package ua.selnezo.oauth.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import ua.selnezo.api.utils.ReconnectionSimpleTimeout
import ua.selnezo.data.UserProfile
import ua.selnezo.oauth.refresh.TokenStorage
import unnamed.AppLog
import unnamed.AppPreferences
import unnamed.ClientSecretAuth
import unnamed.ErrorReporter
import unnamed.OAuthConfig

class RepeatedRefreshTokenService(private val context: Context,
                                  workerParams: WorkerParameters) : Worker(context, workerParams) {
                                  
    private val TAG = RepeatedRefreshTokenService::class.java.simpleName
    /**
     * Created in `initAuthService` before any other use, and disposed once per run.
     */
    private lateinit var authService: AuthorizationService
    /**
     * Set only in the configuration callback, just before `performTokenRefresh` reads it.
     */
    private lateinit var serviceConfiguration: AuthorizationServiceConfiguration

    private fun initAuthService(context: Context) {
        this.authService = AuthorizationService(context)

        requestConfiguration()
    }

    /**
     * A null configuration ends the run by disposing the service, without a refresh and without
     * touching the flag.
     */
    private fun createConfigCallback(): AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
        return AuthorizationServiceConfiguration.RetrieveConfigurationCallback { config, _ ->
            if (config != null) {
                this@RepeatedRefreshTokenService.serviceConfiguration = config
                performTokenRefresh()
            } else {
                authService.dispose()
            }
        }
    }

    private fun requestConfiguration() {
        OAuthConfig.fetchConfiguration(UserProfile.getInstance().onlyDigitsPhoneNumberInInternationalFormat,
                createConfigCallback())
    }

    /**
     * A missing expiry reads as 0, so any current time counts as expired and the refresh goes
     * ahead.
     */
    private fun isTokenExpired(): Boolean {
        return System.currentTimeMillis() > AppPreferences.getInstance().getLong("token_expired_time", 0L)
    }

    private fun performTokenRefresh() {
        // When another worker's request is still pending, this run only disposes its service and
        // exits.
        if (!RepeatedRefreshTokenService.refreshInProgress) {
            if (isTokenExpired()) {
                refreshInProgress = true

                if (ReconnectionSimpleTimeout.isEnabled()) {
                    // Blocks until the reconnection back-off is over
                    runBlocking {
                        launch {
                            // The condition is re-checked after each back-off sleep; an
                            // interrupted sleep is swallowed, so waiting continues until back-off
                            // is disabled.
                            while (ReconnectionSimpleTimeout.isEnabled()) {
                                val timeout = ReconnectionSimpleTimeout.nextBackoffTimeout()
                                runCatching { Thread.sleep(timeout.toLong()) }
                            }
                        }.join()
                    }
                }

                val refreshTokenRequest :TokenRequest = TokenRequest.Builder(serviceConfiguration,
                        "your-client-id").setRefreshToken(UserProfile.getInstance()
                        .refreshToken).build()

                val clientAuth = ClientSecretAuth("your-client-secret")

                // Built from the configuration so that `update` can take the response and expose
                // its tokens and expiry.
                val authState = AuthState(serviceConfiguration)

                AppLog.log("⚽ | fun | performTokenRequest [refresh]")
                AppLog.log("oldRefreshToken:" + maskToken(UserProfile.getInstance().refreshToken))
                authService.performTokenRequest(refreshTokenRequest, clientAuth) { tokenResponse, exception ->
                    AppLog.log("⚽ | fun | performTokenRequest callback")
                    if (tokenResponse != null) {
                        authState.update(tokenResponse, exception)
                        val accessToken = authState.accessToken
                        val idToken = authState.idToken
                        val refreshToken = authState.refreshToken
                        val expired = authState.accessTokenExpirationTime
                        AppLog.log("performTokenRequest [refresh] successful")
                        AppLog.log("accessToken:" + maskToken(accessToken))
                        AppLog.logVerbose("idToken: " + maskToken(idToken))
                        AppLog.log("refreshToken: " + maskToken(refreshToken))
                        AppLog.log("expired: $expired")
                        AppLog.log("ex:$exception")
                        AppLog.logVerbose("TokenRequest: " + refreshTokenRequest.jsonSerializeString())
                        AppLog.logVerbose("TokenResponse: " + tokenResponse.jsonSerializeString())
                        // Tokens are saved only when all three are non-empty; otherwise the stored
                        // tokens stay as they are.
                        if (accessToken != null && accessToken.length != 0 && refreshToken != null && refreshToken.length != 0 && idToken != null && idToken.length != 0) {
                            TokenStorage.saveTokens(accessToken, refreshToken, idToken, expired)
                        }
                    } else {
                        AppLog.logVerbose("TokenRequest: " + refreshTokenRequest.jsonSerializeString())
                        AppLog.log("TokenResponse: null")
                        AppLog.log("ex:$exception")
                        // A null response with no exception, or with code 3, is logged but not
                        // reported.
                        if (exception != null && exception.code != 3) {
                            ErrorReporter.report(null, "refreshToken Error")
                        }
                    }
                    AppLog.flush()
                    // Cleared after every response, success or failure, so a later worker can
                    // refresh again.
                    refreshInProgress = false
                    authService.dispose()
                }
            } else {
                authService.dispose()
            }
        } else {
            authService.dispose()
        }
    }

    /**
     * Only starts the callback chain and returns success without waiting for the refresh.
     */
    override fun doWork(): Result {
        initAuthService(context)

        return Result.success()
    }

    // Keeps token values out of the log, only shows whether one is present
    private fun maskToken(token: String?): String {
        return if (token.isNullOrEmpty()) "$token" else "***"
    }

    companion object {
        /**
         * A single flag for the whole process, shared across all worker instances.
         */
        private var refreshInProgress = false
    }
}
