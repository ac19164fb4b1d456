/*
 * Runs the login screen around an OAuth view model. onCreate registers observers and then asks the
 * view model to start login with the phone and the optional user-exists flag from the launching
 * intent. The view model publishes either a web-view intent, which is started for a result with
 * request code 42, or a custom-tab intent, which is started plainly and whose response comes back
 * through onNewIntent. Both paths hand the response to handleAuthResponse. Each loginState value
 * is turned into container visibility, an error text and properties on the user-authorization
 * trace, which is stopped as Success, Closed or Failed. The retry button and the browser dialog
 * re-enter the view model through startLogin or startAuthorization, depending on the state.
 */
package ua.selnezo.oauth.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import com.afollestad.materialdialogs.MaterialDialog
import net.openid.appauth.AuthorizationException
import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.activity.MainActivity
import ua.selnezo.activity.MainTabletActivity
import unnamed.AnalyticsEvent.UserAuthorizationTrace.UserAuthorizationError
import unnamed.AnalyticsEvent.UserAuthorizationTrace.UserAuthorizationParam
import unnamed.AnalyticsEvent.UserAuthorizationTrace.UserAuthorizationResult
import unnamed.BannerRegistry
import unnamed.DeviceUtils
import unnamed.ErrorLogger
import unnamed.OAuthLoginBinding
import unnamed.LogTools

/**
 * Runs the OAuth login flow and shows its progress and errors.
 */
class OAuthLoginActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any observer or click listener can use it. Touching it earlier
     * throws, because it is lateinit.
     */
    private lateinit var binding: OAuthLoginBinding
    private val TAG = OAuthLoginActivity::class.java.simpleName
    /**
     * The factory receives the application and this activity as the saved-state owner. The view
     * model is therefore scoped to the activity and outlives configuration changes, while the
     * observers below are registered again on each onCreate.
     */
    private val viewModel: OAuthLoginViewModel by viewModels {
        SavedStateViewModelFactory(application, this)
    }


    /**
     * Acts only when the cancel or completion extra is true; the intent is then passed on to
     * handleAuthResponse. The only return is false, so the caller in the custom-tab observer goes
     * on to start the tab after this check.
     */
    private fun handleResultIntent(intent: Intent?): Boolean {
        intent?.apply {
            if (getBooleanExtra("extra_result_cancel", false)
                || getBooleanExtra("extra_result_completion", false)
            ) {
                // Both flags are cleared before handling, so a later pass over the same intent
                // reads false and does not report the response twice. Such a pass happens when
                // onNewIntent runs and when the custom-tab observer fires again.
                intent.removeExtra("extra_result_cancel")
                intent.removeExtra(
                    "extra_result_completion"
                )

                viewModel.handleAuthResponse(intent)
            }
        } ?: { viewModel.handleAuthResponse(null) } // this lambda is created but never invoked
        return false
    }

    /**
     * Changes errorContainer, while hideErrorView and showErrorView change progressContainer, so
     * callers pair these helpers by the container they touch.
     */
    private fun hideProgressBar() {
        binding.errorContainer.visibility = View.GONE
    }

    private fun hideErrorView() {
        binding.progressContainer.visibility = View.GONE
    }

    /**
     * Restarts the flow from the current state. The containers are switched first:
     * progressContainer is shown and errorContainer is hidden. Any state not listed below, such as
     * null, AnyBrowser or RequestInstallBrowser, leaves only that visibility change.
     */
    private fun retryAuthorization() {
        LogTools.appendOauthLog("onButtonRefreshClick")
        NPAuthorizationManagementActivity.reset()

        showErrorView()
        hideProgressBar()

        // Failures before or around configuration restart the whole login from the intent extras.
        // Failures after configuration, including a cancel, restart only authorization. For
        // example, GetRequestTokenError calls startAuthorization and NetworkError calls
        // startLogin.
        when (viewModel.loginState.value) {
            OAuthLoginViewModel.LoginState.GetConfigurationError,
            OAuthLoginViewModel.LoginState.NetworkError,
            OAuthLoginViewModel.LoginState.UnknownError -> {
                // Unlike onCreate, a missing EXTRA_USER_EXIST is sent here as false, not null.
                viewModel.startLogin(
                    intent.getStringExtra("Phone"),
                    intent.getBooleanExtra("EXTRA_USER_EXIST", false)
                )
            }

            OAuthLoginViewModel.LoginState.GetRequestTokenError,
            OAuthLoginViewModel.LoginState.RequestTokenIsEmpty,
            OAuthLoginViewModel.LoginState.GetAuthInfoError,
            OAuthLoginViewModel.LoginState.RestLoginError,
            OAuthLoginViewModel.LoginState.LoginCanceled -> {
                viewModel.startAuthorization()
            }
            else -> {}
        }
    }

    /**
     * Logs an ActivityNotFoundException for reporting. It then tries the market URI and falls back
     * to the https store page; if both fail, the failure is dropped. The dialog is dismissed in
     * every case.
     */
    private fun openChromeStore(dialog: MaterialDialog) {
        ErrorLogger.logException(ActivityNotFoundException())

        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.android.chrome")
                )
            )
        } catch (anfe: Throwable) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")
                    )
                )
            } catch (ignored: Throwable) {
            }
        }
        dialog.dismiss()
    }

    private fun selectAnyBrowser(dialog: MaterialDialog) {
        ErrorLogger.logException(java.lang.SecurityException())
        // LiveData delivers this value synchronously to the active observer, so the AnyBrowser
        // reason is recorded and the containers are switched before authorization restarts.
        viewModel.loginState.value = OAuthLoginViewModel.LoginState.AnyBrowser
        viewModel.startAuthorization()
        dialog.dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 42 is the request code used when the web-view intent is launched. Results carrying other
        // codes, or carrying no data, fall to the unknown branch.
        if (data != null && requestCode == 42) {
            if (resultCode == RESULT_OK) {
                viewModel.handleAuthResponse(data)
            } else {
                LogTools.appendOauthLog("onActivityResultCancel")
                // A result that is not OK but carries data is turned into an AppAuth
                // USER_CANCELED_AUTH_FLOW error intent, so the view model handles it the same way
                // as a cancel from the authorization flow.
                val ex = AuthorizationException.fromTemplate(
                    AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW, null
                ).toIntent()
                viewModel.handleAuthResponse(ex)
            }
        } else {
            LogTools.appendOauthLog("onActivityResultUnknown")
            // The state is set before handleAuthResponse(null), so the observer shows the
            // unknown-error text and records the failure reason first.
            viewModel.loginState.value = OAuthLoginViewModel.LoginState.UnknownError
            viewModel.handleAuthResponse(null)
            LogTools.appendOauthLog("unexpected onActivityResult|data:$data, requestCode:$requestCode, resultCode:$resultCode")
        }
    }

    private fun showProgressBar() {
        binding.errorContainer.visibility = View.VISIBLE
    }

    private fun showErrorView() {
        binding.progressContainer.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OAuthLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every emission of updates, whatever its value, records Success and stops the trace.
        viewModel.updates.observe(this) {
            BannerRegistry.getUserAuthorizationTrace().apply {
                setProperty(
                    UserAuthorizationParam.Result.key,
                    UserAuthorizationResult.Success.key
                )
                stop()
            }
        }

        viewModel.loginState.observe(this) {
            when (it) {
                // Goes to the main screen and closes this one. The state stays LoginCanceled,
                // which retryAuthorization treats as a reason to restart authorization.
                OAuthLoginViewModel.LoginState.LoginCanceled -> {
                    startActivity(createMainIntent())
                    finish()

                    BannerRegistry.getUserAuthorizationTrace().apply {
                        setProperty(
                            UserAuthorizationParam.Result.key,
                            UserAuthorizationResult.Closed.key
                        )
                        stop()
                    }
                }

                OAuthLoginViewModel.LoginState.LoginCanceledNeedRecoveryData -> {
                    val intent = createMainIntent()
                    intent.putExtra(MainActivity.RECOVERY_SATISFY_EXTRA, false)
                    startActivity(intent)
                    finish()
                    // Cleared so that, if the value is delivered again, main is not reopened; null
                    // is dropped by the guard below.
                    viewModel.loginState.value = null

                    BannerRegistry.getUserAuthorizationTrace().apply {
                        setProperty(
                            UserAuthorizationParam.Result.key,
                            UserAuthorizationResult.Closed.key
                        )
                        stop()
                    }
                }

                else -> {
                    // Null is how the code clears a state, so it changes neither the views nor the
                    // trace.
                    if (it == null) return@observe
                    // Every non-null state first hides progressContainer and shows errorContainer.
                    // The two browser states then switch them back.
                    hideErrorView()
                    showProgressBar()
                    when (it) {

                        OAuthLoginViewModel.LoginState.UnknownError -> {
                            binding.errorMessage.text = getString(R.string.registration_error_unknown)
                            // ошибка
                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.Null.key
                            )
                        }

                        OAuthLoginViewModel.LoginState.NetworkError -> {
                            binding.errorMessage.text = getString(R.string.registration_error_no_internet)
                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.NetworkError.key
                            )
                        }

                        OAuthLoginViewModel.LoginState.GetConfigurationError -> {
                            binding.errorMessage.text =
                                getString(R.string.registration_error_authorization_server_error)
                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.GetConfigurationError.key
                            )
                        }

                        OAuthLoginViewModel.LoginState.GetAuthInfoError -> {
                            binding.errorMessage.text =
                                getString(R.string.registration_error_authorization_parameters_receipt)
                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.GetAuthInfoError.key
                            )
                        }

                        OAuthLoginViewModel.LoginState.GetRequestTokenError -> {
                            binding.errorMessage.text =
                                getString(R.string.registration_error_receive_access_token)
                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.GetRequestTokenError.key
                            )
                        }

                        OAuthLoginViewModel.LoginState.RequestTokenIsEmpty -> {
                            binding.errorMessage.text = getString(R.string.registration_error_empty_token)
                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.RequestTokenIsEmpty.key
                            )
                        }

                        OAuthLoginViewModel.LoginState.RestLoginError -> {
                            binding.errorMessage.text = getString(R.string.registration_error_database)
                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.RestLoginError.key
                            )
                        }

                        // The first button opens the browser's store page and the second falls
                        // back to any browser. If the user returns while the state is still
                        // RequestInstallBrowser, onResume restarts authorization.
                        OAuthLoginViewModel.LoginState.RequestInstallBrowser -> {
                            binding.errorMessage.text = null
                            hideProgressBar()
                            showErrorView()
                            this.showTitledTwoButtonDialog(
                                getString(R.string.warning),
                                getString(R.string.registration_dialog_install_chrome),
                                { dialog, _ ->
                                    openChromeStore(dialog)
                                },
                                { dialog, _ ->
                                    selectAnyBrowser(dialog)
                                },
                            )

                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.RequestInstallBrowser.key
                            )
                        }

                        OAuthLoginViewModel.LoginState.AnyBrowser -> {
                            binding.errorMessage.text = null
                            hideProgressBar()
                            showErrorView()

                            BannerRegistry.getUserAuthorizationTrace().setProperty(
                                UserAuthorizationParam.FailureReason.key,
                                UserAuthorizationError.AnyBrowser.key
                            )
                        }
                        else -> {
                        }
                    }

                    // Runs for every non-null state except the two cancel states, including
                    // AnyBrowser and the unmatched else. Each of these stops the trace as Failed,
                    // even when authorization continues afterwards.
                    BannerRegistry.getUserAuthorizationTrace().apply {
                        setProperty(
                            UserAuthorizationParam.Result.key,
                            UserAuthorizationResult.Failed.key
                        )
                        stop()
                    }
                }
            }
        }

        // The log line is written even when the value is null. A non-null intent is launched once
        // and then cleared, so a later delivery does not start it again.
        viewModel.webViewIntent.observe(this) {
            LogTools.appendOauthLog("startActivityForResult")
            it?.let {
                startActivityForResult(it, 42)
                viewModel.webViewIntent.value = null
            }
        }

        // Before the tab opens, any result flags on the current intent are consumed. Because that
        // check returns false, the tab is always started and the value is then cleared.
        viewModel.customTabIntent.observe(this) {
            LogTools.appendOauthLog("startActivityWithoutForResult")
            it?.let {
                if (!handleResultIntent(this.intent)) {
                    startActivity(it)
                    viewModel.customTabIntent.value = null
                }
            }
        }

        binding.retryButton.setOnClickListener {
            retryAuthorization()
        }

        // Called before startLogin, so the view model has its context when login begins.
        viewModel.setContext(this)

        // When the extra is absent, null is passed, so the view model can tell a missing flag from
        // false; start() puts the extra only for a non-null value.
        viewModel.startLogin(
            intent.getStringExtra("Phone"),
            if (intent.hasExtra("EXTRA_USER_EXIST"))
                intent.getBooleanExtra("EXTRA_USER_EXIST", false)
            else null
        )
    }

    private fun createMainIntent(): Intent {
        // The main class is chosen by device type. NEW_TASK plus CLEAR_TOP brings up an existing
        // main instance and drops the activities above it.
        val cls =
            if (DeviceUtils.isTablet()) MainTabletActivity::class.java else MainActivity::class.java
        return Intent(this, cls).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }

    override fun onDestroy() {
        // The view model's auth service is released before the activity finishes being torn down.
        viewModel.disposeAuthService()
        super.onDestroy()
    }

    /**
     * Called when start() relaunches this activity under SINGLE_TOP. setIntent makes this.intent,
     * and the extras that retry reads, point to the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        LogTools.appendOauthLog("onNewIntent")
        handleResultIntent(this.intent)
    }

    override fun onResume() {
        super.onResume()
        // Handles the return from the store or the dialog. The state is set to null, which the
        // observer drops, before authorization is restarted.
        if (viewModel.loginState.value == OAuthLoginViewModel.LoginState.RequestInstallBrowser) {
            LogTools.appendOauthLog("RequestInstallBrowser")
            viewModel.loginState.value = null
            viewModel.startAuthorization()
        }
    }

    companion object {

        /**
         * CLEAR_TOP plus SINGLE_TOP reuses an existing instance, which then receives onNewIntent.
         * EXTRA_USER_EXIST is written only when userExist is non-null.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            phone: String?,
            userExist: Boolean?
        ) {
            Intent(activity, OAuthLoginActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                putExtra("Phone", phone)
                userExist?.let {
                    putExtra("EXTRA_USER_EXIST", it)
                }
                activity.startActivity(this)
            }
        }
    }
}
