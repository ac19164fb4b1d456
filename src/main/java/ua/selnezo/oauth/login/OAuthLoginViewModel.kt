/*
 * Runs an OAuth authorization-code login with AppAuth inside an Android ViewModel, from server
 * discovery through a browser or WebView hand-off, the code-for-token exchange and a follow-up
 * loyalty profile request. startLogin fetches the discovery configuration, whose callback calls
 * startAuthorization; that builds the AuthorizationRequest and publishes a ready Intent through
 * customTabIntent or webViewIntent for the UI to launch. The UI passes the returned Intent to
 * handleAuthResponse, which exchanges the code in performTokenRequest, and onTokenResult stores
 * the tokens and schedules fetchLoyaltyInfo. The mutable fields carry state between these
 * asynchronous steps, and setContext must come first because authorization steps return early
 * without a Context.
 */
package ua.selnezo.oauth.login

import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.BrowserSelector
import org.greenrobot.eventbus.EventBus

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.VersionedBrowserMatcher

import ua.selnezo.R
import ua.selnezo.api.APIError
import ua.selnezo.api.EN.OnGetLoyaltyInfo
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.LoyaltyInfoByApiKey
import ua.selnezo.oauth.refresh.TokenStorage

import unnamed.AnalyticsEvent2
import unnamed.AnalyticsEvent
import unnamed.AnalyticsHelper
import unnamed.AnalyticsHelper3
import unnamed.ApiClientProvider
import unnamed.AppPreferences2
import unnamed.AppSettings
import unnamed.BannerRegistry
import unnamed.DeviceInfo
import unnamed.DocumentUpdater
import unnamed.ErrorLogger
import unnamed.Logger3
import unnamed.AuthSuccessEvent
import unnamed.LoyaltyUtils
import unnamed.OAuthConfig
import unnamed.LogTools
import unnamed.PreferenceStore
import unnamed.ResourceStrings
import unnamed.TokenMasker
import unnamed.ClientSecretAuth
import com.google.gson.JsonArray

/**
 * SavedStateHandle keeps the "waitResponseIntent" flag across activity and process recreation, so
 * a login already handed to a browser or WebView is not started a second time.
 */
class OAuthLoginViewModel(
    private val savedState: SavedStateHandle,
) : ViewModel() {
    private val tag = "OAuthLoginVm"

    // stages of OAuth authorization process
    enum class LoginState {
        UnknownError,
        NetworkError,
        GetConfigurationError,
        /**
         * Set both when the user cancels the authorization flow and by
         * LoyaltyInfoCallback.onSuccessGetInfo, so observers receive it at the end of the flow in
         * either case.
         */
        LoginCanceled,
        LoginCanceledNeedRecoveryData,
        GetAuthInfoError,
        GetRequestTokenError,
        RequestTokenIsEmpty,

        // wrong user, need to logout
        RestLoginError,
        /**
         * Posted by startAuthorization when no Custom Tabs browser is found, the WebView cannot be
         * used and no response or AnyBrowser answer is pending; pendingData is set true at the
         * same time.
         */
        RequestInstallBrowser,
        /**
         * Not posted by this class; when loginState already holds it, startAuthorization skips the
         * install-browser prompt and continues with any browser.
         */
        AnyBrowser,
    }

    /**
     * Set through setContext and cleared in onCleared; createAuthService and startAuthorization
     * return early while it is null.
     */
    private var context: Context? = null
    /**
     * Recreated from serviceConfig on every startAuthorization, then updated with the
     * authorization response and the token response; its token getters are what onTokenResult
     * saves.
     */
    private var authState: AuthState? = null
    private var authService: AuthorizationService? = null
    /**
     * Cached after the first successful discovery; startLogin skips fetchBaseDiscovery while it is
     * set, and startAuthorization returns without building a request while it is null.
     */
    private var serviceConfig: AuthorizationServiceConfiguration? = null
    private var tokenRequest: TokenRequest? = null
    /**
     * Filled by handleAuthResponse when authService could not be created, and replayed by
     * startAuthorization once it can; handleAuthResponse clears it again when it processes the
     * response.
     */
    private var pendingAuthIntent: Intent? = null // deferred oAuth result while performing other actions
    /**
     * Sent as the login hint only when non-empty.
     */
    private var phone: String? = null
    /**
     * Only an explicit false adds is_register=true to the request; null and true add nothing.
     */
    private var userExists: Boolean? = null

    // Decide how to authorize - inline webView or in external browser (Chrome custom tab)
    private var useWebView = false
    /**
     * Both flags are recomputed in startAuthorization before createAuthService runs, because they
     * choose the browser matcher the service is built with.
     */
    private var hasBrowser = false

    // Output of viewModel
    val updates = MutableLiveData<Any>()
    /**
     * Set on the main thread with setValue in most steps, but RequestInstallBrowser is posted with
     * postValue, so it arrives asynchronously.
     */
    val loginState = MutableLiveData<LoginState>()
    /**
     * Each holds a fully built Intent for the UI to start; only one of the two is set per
     * startAuthorization call.
     */
    val webViewIntent = MutableLiveData<Intent>()
    val customTabIntent = MutableLiveData<Intent>()
    private val pendingData = MutableLiveData<Boolean>()

    /**
     * Translates each outcome of the loyalty request into a LoginState; it holds only the
     * LiveData, and its setValue calls require the callbacks to arrive on the main thread.
     */
    class LoyaltyInfoCallback(
        oauthState: MutableLiveData<LoginState>,
    ) : OnGetLoyaltyInfo {
        private val oauthState: MutableLiveData<LoginState> = oauthState

        override fun onErrorGetInfo(e: APIError?) {
            // With a null error both parts become the text null, giving "null httpErrorCode=null".
            val errorCodes = e?.message + " " + "httpErrorCode=" + e?.httpErrorCode
            LogTools.appendOauthLog("onErrorGetInfo errorCodes:" + errorCodes)
            oauthState.value = LoginState.GetAuthInfoError
        }

        override fun onGotErrorCodes(errorCodes: Array<String>?) {
            // Wrapping the codes in a JsonArray logs them as a JSON list, for example ["E1","E2"];
            // a null array is logged as [].
            val errorCodesArray = JsonArray()
            if (errorCodes != null) {
                for (errorCode in errorCodes) {
                    errorCodesArray.add(errorCode)
                }
            }
            LogTools.appendOauthLog("onGotErrorCodes errorCodes:$errorCodesArray")
            oauthState.value = LoginState.UnknownError
        }

        override fun onNeedToLogoutByPhoneChange() {
            LogTools.appendOauthLog("onNeedToLogout")
            oauthState.value = LoginState.RestLoginError
        }

        override fun onSuccessGetInfo(loyaltyUserByApiKey: LoyaltyInfoByApiKey) {
            AnalyticsHelper.onLogin()
            AnalyticsHelper3.logLogin()
            LogTools.appendOauthLog("onSuccessGetInfo")

            // save when user successful logged in
            PreferenceStore.getInstance().putLong("LastLogin", System.currentTimeMillis())
            AppPreferences2.removePref("lastUserUpdateTtnSession")
            AppPreferences2.removePref("lastUpdateTtnSession")
            DocumentUpdater.updateRegisteredDocs()

            EventBus.getDefault().post(AuthSuccessEvent())
            oauthState.value = LoginState.LoginCanceled
        }
    }

    /**
     * Adapts AppAuth's discovery callback to onConfigResult, which runs on the thread AppAuth
     * delivers the callback on and uses setValue there.
     */
    private fun createConfigCallback(): AuthorizationServiceConfiguration.RetrieveConfigurationCallback =
        AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
                serviceConfiguration: AuthorizationServiceConfiguration?,
                ex: AuthorizationException?,
            ->
            onConfigResult(serviceConfiguration, ex)
        }

    /**
     * A configuration moves the flow straight to step 2; without one, the exception code picks
     * NetworkError or GetConfigurationError, and a callback with neither value is also treated as
     * GetConfigurationError.
     */
    private fun onConfigResult(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?,
    ) {
        Logger3.e(tag, "getConfigCallback()")
        if (serviceConfiguration != null) {
            serviceConfig = serviceConfiguration
            startAuthorization()
        } else if (ex != null) {
            // network error code
            if (ex.code == 3) {
                loginState.setValue(LoginState.NetworkError)
            } else {
                loginState.setValue(LoginState.GetConfigurationError)
            }
            LogTools.appendOauthLog("getConfigCallback|ex:$ex")
            Logger3.warn(tag, "getConfigCallback|ex:$ex")
        } else {
            loginState.setValue(LoginState.GetConfigurationError)
            LogTools.appendOauthLog("getConfigCallback|serviceConfiguration == null && ex == null")
            Logger3.warn(tag, "getConfigCallback|serviceConfiguration == null && ex == null")
        }
    }

    /**
     * Restricts AppAuth to browsers matched by VersionedBrowserMatcher.CHROME_CUSTOM_TAB.
     */
    private fun createBrowserMatcher(): BrowserAllowList = BrowserAllowList(VersionedBrowserMatcher.CHROME_CUSTOM_TAB)

    /**
     * BrowserSelector.select returns null when no installed browser passes the allow list, which
     * makes this false.
     */
    private fun isBrowserInstalled(): Boolean = BrowserSelector.select(NovaPoshtaApp.getAppContext(), createBrowserMatcher()) != null

    // Link the authService with the context
    private fun createAuthService() {
        val ctx = context
        if (ctx == null) return
        if (authService == null) {
            Logger3.e(tag, "setAuthService() and authService == null")
            authService =
                if (OAuthConfig.isProduction) {
                    val httpConfig = AppAuthConfiguration.Builder()
                    // Any browser is allowed when the WebView is preferred or no allowed browser
                    // exists; otherwise only the allow list applies.
                    if (useWebView || !hasBrowser) {
                        httpConfig.setBrowserMatcher(AnyBrowserMatcher.INSTANCE)
                    } else {
                        httpConfig.setBrowserMatcher(createBrowserMatcher())
                    }
                    AuthorizationService(ctx, httpConfig.build())
                } else {
                    AuthorizationService(
                        ctx,
                        AppAuthConfiguration.Builder()
                            .setConnectionBuilder(ApiClientProvider.instance.connectionBuilder())
                            .setBrowserMatcher(if (useWebView || !hasBrowser) AnyBrowserMatcher.INSTANCE else createBrowserMatcher())
                            .build(),
                    )
                }
        }
    }

    // OAuth flow step 1. Get authorization configuration
    // Triggered by external event request
    fun startLogin(
        phone: String?,
        userExists: Boolean?,
    ) {
        Logger3.e(tag, "Step 1 phone: $phone userExist: $userExists")
        this.phone = phone
        this.userExists = userExists
        // When serviceConfig is already cached nothing here calls startAuthorization, so the
        // caller has to run step 2 itself on repeated logins.
        if (serviceConfig == null) {
            OAuthConfig.fetchBaseDiscovery(phone, createConfigCallback())
        }
        // The analytics session is reset and the authorization trace started at once, without
        // waiting for the asynchronous discovery result.
        AnalyticsEvent.UserSessionRefreshTrace.resetSession()
        val accountFlow: AnalyticsEvent2 = BannerRegistry.getUserAuthorizationTrace()
        accountFlow.start()
    }

    // OAuth flow step 2. BuildAuthorization url in a browser and open it
    // Triggered by external event serviceConfig != null
    fun startAuthorization() {
        Logger3.e(tag, "Step 2")
        val ctx = context
        if (ctx == null) return
        // The WebView is preferred only when the "oauth_webview" setting, which defaults to true,
        // is on and DeviceInfo reports a modern WebView.
        val modernWebView = DeviceInfo.isWebViewModern(ctx)

        // We'll try to use the in-content authorization if webView is modern,
        // opening oauth server pages in the same app
        useWebView = AppSettings.getInstance().getBoolean("oauth_webview", true) && modernWebView
        hasBrowser = isBrowserInstalled()
        // True when there is no deferred response and the UI has not answered AnyBrowser. For
        // example, on a first login with no allowed browser and an old WebView, this is true,
        // hasBrowser and useWebView are false, and the flow stops to request a browser install.
        val nothingToBind = pendingAuthIntent == null && loginState.value != LoginState.AnyBrowser
        if (nothingToBind && !hasBrowser && !useWebView) {
            LogTools.appendOauthLog("PreRequestInstallBrowser")
            loginState.postValue(LoginState.RequestInstallBrowser)
            pendingData.value = true
            return
        }

        // Link the authService with the context
        createAuthService()
        // Returns silently when discovery has not completed yet; onConfigResult calls this method
        // again once it has.
        val serviceConfig = serviceConfig ?: return
        // Requests the "code" response type for the configured redirect URI, with
        // OAuthConfig.clientHost in the client-id position of the builder.
        val authRequestBuilder =
            AuthorizationRequest.Builder(
                serviceConfig,
                OAuthConfig.clientHost,
                "code",
                Uri.parse(OAuthConfig.redirectUri),
            )
        authRequestBuilder.setScope(OAuthConfig.scopes)
        // The phone goes as login_hint only when it has at least one character; null and "" send
        // none.
        if (phone?.isNotEmpty() == true) {
            authRequestBuilder.setLoginHint(phone)
        }
        // The app locale and, for new users, the is_register flag are sent as extra query
        // parameters of the authorization URL.
        val lang = NovaPoshtaApp.getLocaleName()
        val customParams = HashMap<String, String>()
        customParams["default_language"] = lang
        if (userExists == false) {
            customParams["is_register"] = "true"
        }
        authRequestBuilder.setAdditionalParameters(customParams)
        val authRequest = authRequestBuilder.build()
        // Replaced before the checks below, so even a call that only waits or replays a pending
        // response starts from a fresh AuthState.
        authState = AuthState(serviceConfig)

        // Already waiting for postponed oAuth response, do nothing
        val waitResponseIntent: Any? = savedState["waitResponseIntent"]
        // A result from an earlier launch is still expected, so no second browser or WebView is
        // opened after the activity is recreated.
        if (waitResponseIntent == true) return
        // Replays a response that arrived while authService was missing; createAuthService above
        // has just tried to build it.
        if (pendingAuthIntent != null) {
            handleAuthResponse(pendingAuthIntent)
            return
        }

        // Start authorization in a browser or in webView
        if (hasBrowser || !useWebView) {
            LogTools.appendOauthLog("▶️ open chrome " + DeviceInfo.getChromeVersion(ctx))
            val authIntent: Intent?
            try {
                // A failure here is logged and the step ends with loginState unchanged and no wait
                // flag set.
                authIntent = authService?.getAuthorizationRequestIntent(authRequest)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                return
            }
            // Points the management Intent at NPAuthorizationManagementActivity, so that activity
            // handles the request and the redirect result.
            authIntent!!.setComponent(
                ComponentName(
                    ctx,
                    NPAuthorizationManagementActivity::class.java,
                ),
            )
            // The nested "authIntent" extra is the browser Intent; URL-bar hiding and the
            // title-visibility value are added to it, and it is put back under the same key.
            val customTabsIntent =
                authIntent.getParcelableExtra<Intent>("authIntent")
            customTabsIntent!!.putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, true)
            customTabsIntent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, 1)
            authIntent.putExtra("authIntent", customTabsIntent)
            // Both targets are OAuthLoginActivity with CLEAR_TOP and SINGLE_TOP, so an existing
            // instance on top receives the result as a new Intent, told apart by the completion or
            // cancel extra.
            val completionIntent = Intent(ctx, OAuthLoginActivity::class.java)
            val cancelIntent = Intent(ctx, OAuthLoginActivity::class.java)
            completionIntent.putExtra("extra_result_completion", true)
            cancelIntent.putExtra("extra_result_cancel", true)
            cancelIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            completionIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Request codes 0 and 1 keep the two PendingIntents distinct, because PendingIntent
            // matching ignores extras; FLAG_UPDATE_CURRENT refreshes the extras of an existing one
            // and FLAG_MUTABLE allows data to be filled in when it is sent.
            authIntent.putExtra(
                "completeIntent",
                PendingIntent.getActivity(
                    ctx,
                    0,
                    completionIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
            authIntent.putExtra(
                "cancelIntent",
                PendingIntent.getActivity(
                    ctx,
                    1,
                    cancelIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
            customTabIntent.setValue(authIntent)
            // Set only after an Intent has been published, so a failed build leaves the next call
            // free to try again.
            savedState["waitResponseIntent"] = true
        } else {
            LogTools.appendOauthLog("▶️ open webview " + DeviceInfo.getWebViewVersion(ctx))
            val bundle = Bundle()
            // The WebView screen receives the full authorization URL, a title and the serialized
            // request, instead of a management Intent built by AppAuth.
            bundle.putString("url", authRequest.toUri().toString())
            bundle.putString("title", ResourceStrings.getString(R.string.oauth_login_dialog_title))
            val authIntent = Intent(ctx, OAuthWebViewActivity::class.java)
            authIntent.putExtras(bundle)
            authIntent.putExtra("authRequest", authRequest.jsonSerializeString())

            // Follow the same logic with Chrome
            webViewIntent.setValue(authIntent)
            savedState["waitResponseIntent"] = true
        }
    }

    // OAuth flow step 3. Get access token by the response (code)
    fun handleAuthResponse(data: Intent?) {
        Logger3.e(tag, "Step 3, getAccessToken() data: $data")
        // A null Intent is ignored and leaves the wait flag set, so startAuthorization keeps
        // waiting.
        if (data == null) {
            LogTools.appendOauthLog("getAccessToken is null")
            Logger3.warn(tag, "getAccessToken|data == null")
            return
        }
        // The deferred response and the wait flag are cleared before parsing, so each result is
        // consumed once and a later startAuthorization may launch again.
        pendingAuthIntent = null
        savedState.remove<Any>("waitResponseIntent")
        val resp: AuthorizationResponse? = AuthorizationResponse.fromIntent(data)
        val ex: AuthorizationException? = AuthorizationException.fromIntent(data)
        // An exception takes priority over a response; only the user-cancel code maps to
        // LoginCanceled, and every other code maps to GetAuthInfoError.
        if (ex != null) {
            val canceledCode = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code
            if (ex.code == canceledCode) {
                loginState.setValue(LoginState.LoginCanceled)
            } else {
                loginState.setValue(LoginState.GetAuthInfoError)
            }
            LogTools.appendOauthLog(
                "AuthorizationException code=${ex.code}, message=${ex.message}, error=${ex.errorDescription}",
            )
            // On cancel, the log also lists every activity that can open the redirect URI, to show
            // which app would receive it.
            if (ex.code == canceledCode) {
                val extras =
                    StringBuilder().also {
                        // runCatching discards any failure while building this list, so
                        // diagnostics never stop the cancel handling; the partial text is still
                        // logged.
                        runCatching {
                            val getMessageForUriIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(OAuthConfig.redirectUri))
                            val packageManager = NovaPoshtaApp.getAppContext().packageManager
                            val flags =
                                if (Build.VERSION.SDK_INT >=
                                    Build.VERSION_CODES.M
                                ) {
                                    // From API 23, MATCH_ALL includes activities that default
                                    // matching would leave out.
                                    PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER
                                } else {
                                    PackageManager.GET_RESOLVED_FILTER
                                }
                            // The default resolver is appended when no listed match shares its
                            // package name, so the list always includes the app that would open
                            // the redirect by default.
                            val matchingActivities = packageManager.queryIntentActivities(getMessageForUriIntent, flags)
                            val currentMatch = ArrayList(matchingActivities)
                            val defResolved = packageManager.resolveActivity(getMessageForUriIntent, 0)
                            val defMatch =
                                defResolved?.let {
                                    currentMatch.firstOrNull { match ->
                                        val matchPackage = match.providerInfo?.packageName ?: match.resolvePackageName
                                        val defaultPackage =
                                            defResolved.providerInfo?.packageName ?: defResolved.resolvePackageName
                                        matchPackage != null && matchPackage == defaultPackage
                                    }
                                }
                            if (defResolved != null) {
                                if (defMatch == null) currentMatch.add(defResolved)
                            }
                            // Here it is the StringBuilder; each entry becomes package=isDefault,
                            // comma separated, for example "a.b=true,c.d=false".
                            currentMatch.forEach { match ->
                                if (it.isNotEmpty()) it.append(",")
                                val packageBuilder = match.activityInfo.packageName ?: match.resolvePackageName
                                it.append(packageBuilder).append("=").append(match.isDefault)
                            }
                        }
                    }
                LogTools.appendOauthLog(
                    "AuthorizationException code=${ex.code}, message=${ex.message}, error=${ex.errorDescription}, info=$extras",
                )
            }
        } else if (resp != null) {
            // createAuthService leaves authService null only while no Context is set; the response
            // is then kept for startAuthorization to replay.
            createAuthService()
            if (authService == null) {
                pendingAuthIntent = data
                LogTools.appendOauthLog("Post requestAccessToken")
                Logger3.warn(tag, "getAccessToken|authService == null. Post requestAccessToken")
                return
            }
            LogTools.appendOauthLog("Post requestAccessToken")
            // The authorization response is recorded in authState before the exchange request is
            // built from it.
            authState?.update(resp, ex)
            tokenRequest = resp.createTokenExchangeRequest()
            // Second step of OAuth authorize process (token by code)
            performTokenRequest()
        } else {
            loginState.setValue(LoginState.GetAuthInfoError)
            LogTools.appendOauthLog("getAccessToken response is null")
            Logger3.warn(tag, "getAccessToken|resp == null && ex == null")
        }
    }

    // OAuth flow step 4. Get access and refresh tokens by previous response data
    private fun performTokenRequest() {
        Logger3.e(tag, "Step 4, tokenRequest: $tokenRequest")
        // Client authentication sends OAuthConfig.clientId with the token request.
        val clientAuth = ClientSecretAuth(OAuthConfig.clientId)
        LogTools.appendOauthLog("⚽ | fun | performTokenRequest [login] ")
        // When tokenRequest is set but authService is null, nothing is sent and the run block is
        // skipped as well, because also returns its non-null receiver.
        tokenRequest?.also { tokenRequest ->
            authService?.also { authService ->
                authService.performTokenRequest(tokenRequest, clientAuth) { resp, ex ->
                    onTokenResult(resp, ex)
                }
            }
        } ?: run {
            LogTools.appendOauthLog("TokenExchangeRequest is null")
            Logger3.warn(tag, "requestAccessToken|tokenRequest == null")
            val accountFlow: AnalyticsEvent2 = BannerRegistry.getUserAuthorizationTrace()
            accountFlow.setProperty(
                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Failed.key,
            )
            accountFlow.setProperty(
                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.FailureReason.key,
                AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Null.key,
            )
            accountFlow.stop()
        }
    }

    // OAuth flow step 5. Get the tokens and run fetchLoyaltyInfo()
    // Triggered as token result callback
    private fun onTokenResult(
        response: TokenResponse?,
        ex: AuthorizationException?,
    ) {
        // The service is disposed after each exchange, so the next login builds a new one with
        // freshly chosen browser settings.
        authService?.dispose()
        authService = null
        LogTools.appendOauthLog("⚽ | fun | performTokenRequest callback")
        if (response != null) {
            authState?.update(response, ex)
            val accessToken = authState?.accessToken
            val idToken = authState?.idToken
            val refreshToken = authState?.refreshToken
            val expireTime = authState?.accessTokenExpirationTime
            Logger3.e(tag, "requestAccessToken|accessToken:" + TokenMasker.mask(accessToken))
            Logger3.e(tag, "requestAccessToken|refreshToken:" + TokenMasker.mask(refreshToken))
            Logger3.e(
                tag,
                "requestAccessToken|expireTime:$expireTime ${
                    expireTime?.let {
                        SimpleDateFormat(
                            "dd.MM.yyyy HH:mm:ss",
                            Locale.US,
                        ).format(it)
                    }
                }",
            )
            Logger3.e(tag, "requestAccessToken|idToken:" + TokenMasker.mask(idToken))
            LogTools.appendOauthLog("performTokenRequest [login] successful")
            LogTools.appendOauthLog("accessToken: " + TokenMasker.mask(accessToken))
            LogTools.appendOauthLogMasked("idToken: " + TokenMasker.mask(idToken))
            LogTools.appendOauthLog("refreshToken: " + TokenMasker.mask(refreshToken))
            LogTools.appendOauthLog("expired: $expireTime")
            LogTools.appendOauthLog("ex:$ex")
            LogTools.appendOauthLogMasked(
                "TokenRequest: ${tokenRequest!!.jsonSerializeString()}",
            )
            LogTools.appendOauthLogMasked("TokenResponse: ${response.jsonSerializeString()}")
            // Tokens are saved and the profile requested only when access, refresh and id tokens
            // are all non-empty; otherwise RequestTokenIsEmpty ends the flow.
            if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || idToken.isNullOrEmpty()) {
                loginState.setValue(LoginState.RequestTokenIsEmpty)
            } else {
                TokenStorage.saveTokens(accessToken, refreshToken, idToken, expireTime)
                fetchLoyaltyInfo()
            }
            // The trace is stopped as successful whenever a response arrived, independent of the
            // token check above.
            val accountFlow: AnalyticsEvent2 = BannerRegistry.getUserAuthorizationTrace()
            accountFlow.setProperty(
                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Success.key,
            )
            accountFlow.stop()
        } else {
            LogTools.appendOauthLogMasked("TokenRequest: ${tokenRequest!!.jsonSerializeString()}")
            LogTools.appendOauthLog("TokenResponse: null")
            LogTools.appendOauthLog("ex:$ex")
            // A missing response always becomes GetRequestTokenError, with or without an
            // exception.
            loginState.setValue(LoginState.GetRequestTokenError)
            if (ex != null) {
                Logger3.warn(tag, "requestAccessToken|ex:$ex")
            } else {
                Logger3.warn(tag, "requestAccessToken|resp == null && ex == null")
            }
            val accountFlow: AnalyticsEvent2 = BannerRegistry.getUserAuthorizationTrace()
            accountFlow.setProperty(
                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.Result.key,
                AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Failed.key,
            )
            accountFlow.setProperty(
                AnalyticsEvent.UserSessionRefreshTrace.SessionRefreshParam.FailureReason.key,
                AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Null.key,
            )
            accountFlow.stop()
        }
    }

    // OAuth flow step 6. Retrieve user profile information
    // Triggered by onTokenResult()
    private fun fetchLoyaltyInfo() {
        Logger3.e(tag, "Step 5")
        // Stores the current time under PinCodeLastRemindTime before the loyalty request is
        // scheduled.
        PreferenceStore.getInstance().putLong("PinCodeLastRemindTime", System.currentTimeMillis())

        // pause before requesting loyalty info
        // The request is posted to the main thread after 3 s, without blocking the calling thread.
        Handler(Looper.getMainLooper()).postDelayed({
            LogTools.appendOauthLog("⚽ | fun | getLoyaltyInfoByApiKey")
            // The callback is created when the delayed block runs and reports into loginState.
            val callback = LoyaltyInfoCallback(loginState)
            LoyaltyUtils.getLoyaltyInfo(" ", callback)
        }, 3000)
    }

    /**
     * Must be called before startLogin and again after the ViewModel is cleared, because onCleared
     * drops the stored Context.
     */
    fun setContext(context: Context) {
        Logger3.e(tag, "Step 0")
        this.context = context
    }

    /**
     * Forces the next createAuthService call to build a new service, which re-evaluates the
     * browser matcher.
     */
    fun disposeAuthService() {
        authService?.dispose()
        authService = null
    }

    /**
     * Drops the stored Context and service and clears NPAuthorizationManagementActivity's state
     * when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        authService = null
        context = null
        NPAuthorizationManagementActivity.clearState()
    }
}
