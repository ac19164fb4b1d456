/*
 * Hosts a WebView page that exchanges messages with the app. ScriptInjector runs on each page
 * start and forwards same-origin window messages to receiveMessage, which passes the JSON to the
 * view model. The view model's LiveData is observed in onCreate and turned into actions such as
 * closing, reloading, opening an external link or refreshing the session token. Replies go back to
 * the page by evaluating window.parent.postMessage scripts. Page file inputs are served through a
 * camera-or-gallery dialog, and filePathCallback holds the single pending request until a launcher
 * result or a cancellation answers it.
 */
package ua.selnezo.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import org.json.JSONObject

import java.io.File
import java.io.IOException

import ua.selnezo.R
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.ActionCloseEvent
import ua.selnezo.data.EventBus
import ua.selnezo.data.Params
import ua.selnezo.data.PostMessage
import ua.selnezo.data.UserProfile
import ua.selnezo.oauth.refresh.TokenStorage

import unnamed.AnalyticsEvent
import unnamed.BannerRegistry
import unnamed.BrowserUtils
import unnamed.DeviceUtils
import unnamed.ErrorLogger
import unnamed.OfficeViewModel
import unnamed.LogTools
import unnamed.ToastHelper
import unnamed.WebViewBinding
import com.google.gson.Gson

open class WebViewActivity : AppCompatActivity() {

    lateinit var binding: WebViewBinding
    val viewModel: OfficeViewModel by viewModels()
    /**
     * Message id of the authorization error that is waiting for a token refresh. It is echoed back
     * in the token_refresh reply and cleared when the refresh result arrives, whatever that result
     * is.
     */
    var pendingToken: String? = null
    /**
     * Set once the open-to-load time has been logged, so later page finishes in this instance
     * don't log it again.
     */
    private var openTimeReported = false

    /**
     * The page's pending file-input request, and at most one is held. Each way out of the chooser
     * flow answers it, either with URIs or with null through clearFileCallback.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the file the camera was told to write into; it is empty when no capture is
     * pending.
     */
    private var cameraImagePath: String = ""

    /**
     * The camera writes to the EXTRA_OUTPUT URI and returns no data. So on success the URI is
     * rebuilt from cameraImagePath, using the same provider authority as at launch. Any other
     * result code answers the page with null.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK && filePathCallback != null) {
            val fileUri = FileProvider.getUriForFile(
                this@WebViewActivity,
                "ua.selnezo.fileprovider",
                File(cameraImagePath),
            )

            filePathCallback?.onReceiveValue(arrayOf(fileUri))
            filePathCallback = null
            cameraImagePath = ""
        } else {
            clearFileCallback()
        }
    }

    /**
     * Unlike the camera flow, the picked item's URI is read from the result intent itself.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK && filePathCallback != null) {
            val fileUri = activityResult.data?.data
            // The picked uri may be absent; then null is passed on instead of an array
            filePathCallback?.onReceiveValue(fileUri?.let { arrayOf(it) })
            filePathCallback = null
        } else {
            clearFileCallback()
        }
    }

    /**
     * Only the camera choice goes through this launcher. When permission is granted the capture
     * starts; when it is denied a toast is shown and the pending request is answered with null.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            launchFileChooser(fromCamera = true)
        } else {
            ToastHelper.showToast(getString(R.string.need_permissions))
            clearFileCallback()
        }
    }

    /**
     * These values are read from the launch intent on every access, and they are open so
     * subclasses can supply them without extras.
     */
    open val cookieUrl: String?
        get() = intent.getStringExtra("cookieUrl")

    open val pageTitle: String?
        get() = intent.getStringExtra("title")

    open val pageUrl: String?
        get() = intent.getStringExtra("url")

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // With no URL nothing is configured, and loadPageUrl does nothing in that case either.
        if (viewModel.getUrl() == null) return

        val webview = binding.webView
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.saveFormData = false

        webview.apply {
            // Cache and history are cleared on every setup, so each activity instance loads the
            // page fresh.
            clearCache(true)
            clearHistory()
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            isSaveEnabled = false
            // Exposes this activity's @JavascriptInterface methods, such as receiveMessage, to
            // page script under the name that the injected bridge calls.
            addJavascriptInterface(this@WebViewActivity, "NdPostMessage")
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams,
                ): Boolean {
                    // If a request is already pending, it is answered with null first, so it is
                    // not left open when it is replaced.
                    if (this@WebViewActivity.filePathCallback != null) clearFileCallback()

                    this@WebViewActivity.filePathCallback = filePathCallback
                    webView?.let {
                        showChooserDialog()
                    }
                    // Returning true tells the WebView that the app will answer filePathCallback
                    // itself.
                    return true
                }
            }

            // ScriptInjector runs at every page start, so each loaded page gets the bridge. Page
            // finish hides the progress bar, updates the title and stops the load trace started in
            // onCreate, tagging it with the loaded URL or the view model URL or a fallback.
            with(BrowserUtils) { setupWebViewClient(
                onPageStart = ScriptInjector,
                onPageFinish = { webView, url ->
                    onPageLoaded()
                    setTitleText(webView?.title)
                    BannerRegistry.getWebviewLoadTrace().apply {
                        setProperty(
                            AnalyticsEvent.WebviewLoadTrace.WebviewLoadParam.Url.key,
                            url ?: viewModel.getUrl() ?: "Create_MEN_url",
                        )
                        stop()
                    }
                },
            ) }

            with(viewModel) {
                if (requiresAuth()) {
                    // This runs only when auth is required and both a cookie URL and a cookie for
                    // it exist. Session cookies are removed before the auth cookie is set,
                    // third-party cookies are allowed for this WebView, and flush persists the
                    // store. Because this happens before loadPageUrl in onCreate, the first
                    // request can carry the cookie.
                    getAuthCookieUrl()?.let { cookieUrl ->
                        getAuthCookie(cookieUrl)?.let { authCookie ->
                            val mCookieManager = CookieManager.getInstance()
                            mCookieManager.setAcceptCookie(true)
                            mCookieManager.removeSessionCookie()
                            mCookieManager.setCookie(cookieUrl, authCookie)
                            mCookieManager.setAcceptThirdPartyCookies(this@WebViewActivity.binding.webView, true)
                            mCookieManager.flush()
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries the store app link first. Only if that link has no handler or fails to start does it
     * fall back to the store web page in a browser. A toast reports each failed step with any
     * captured exception message, and errorMsg stays empty when the store link simply has no
     * handler.
     */
    private fun openMarket(context: Context) {
        val uri = Uri.parse("market://details?id=ua.gov.diia.app")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        var errorMsg = ""
        var isOpened = false
        if (goToMarket.resolveActivity(context.packageManager) != null) {
            isOpened = kotlin.runCatching {
                context.startActivity(goToMarket)
            }.fold(
                onSuccess = { true },
                onFailure = {
                    errorMsg = it.message.orEmpty()
                    false
                },
            )
        }
        if (!isOpened) {
            ToastHelper.showMessage("Дія Market Failed: $errorMsg")
            if (BrowserUtils.canResolveWebLinks(context)) {
                val uriForBrowser = Uri.parse("https://play.google.com/store/apps/details?id=ua.gov.diia.app")
                val intentBrowser = Intent(Intent.ACTION_VIEW, uriForBrowser)
                isOpened = kotlin.runCatching {
                    context.startActivity(intentBrowser)
                }.fold(
                    onSuccess = { true },
                    onFailure = {
                        errorMsg = it.message.orEmpty()
                        false
                    },
                )
            } else {
                errorMsg = "can't Open External Browser"
            }
            if (!isOpened) ToastHelper.showMessage("Дія BrowserMarket Failed: $errorMsg")
        }
    }

    /**
     * The camera branch creates a target file, remembers its path and passes its content URI as
     * EXTRA_OUTPUT. A file-creation IOException, a null file or any launch exception answers the
     * page with null. The gallery branch just launches a picker.
     */
    private fun launchFileChooser(fromCamera: Boolean) {
        if (fromCamera) {
            val photoImageFile = try {
                BrowserUtils.createImageFile(this)
            } catch (ex: IOException) {
                clearFileCallback()
                ex.printStackTrace()
                return
            }
            try {
                // The elvis fallback fires only for a null file, because otherwise the let block
                // yields launch's Unit result.
                photoImageFile?.let {
                    cameraImagePath = it.absolutePath

                    val photoURI = FileProvider.getUriForFile(
                        this,
                        "ua.selnezo.fileprovider", it,
                    )
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    cameraLauncher.launch(takePictureIntent)
                } ?: clearFileCallback()
            } catch (e: Exception) {
                clearFileCallback()
                e.printStackTrace()
            }
        } else {
            val pickPictureIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            galleryLauncher.launch(pickPictureIntent)
        }
    }

    /**
     * Answering with null tells the WebView that the selection was cancelled; the path is reset
     * with it so a stale file isn't reused.
     */
    private fun clearFileCallback() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        cameraImagePath = ""
    }

    private fun sendBackButtonEvent() {
        postMessageToPage(PostMessage("event", "backButton"))
    }

    private fun pageOrigin(): String? {
        val uri = viewModel.getUrl()?.let { Uri.parse(it) } ?: return null
        val scheme = uri.scheme ?: return null
        val host = uri.host ?: return null
        return if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
    }

    /**
     * Gson turns the PostMessage into a JSON object literal, which is inlined straight into the
     * script as the message argument.
     */
    private fun postMessageToPage(postMessage: PostMessage) {
        val postMessageJS = Gson().toJson(postMessage).toString()
        binding.webView.evaluateJavascript("javascript:window.parent.postMessage($postMessageJS, '*')", null)
    }

    /**
     * Item indexes follow the items array: 0 is camera, which goes through the permission request,
     * and 1 is gallery. Only cancellation clears the request here, because picking an item hands
     * the request to the launchers, which answer it.
     */
    fun showChooserDialog() {
        val items = arrayOf<CharSequence>(
            getString(R.string.camera),
            getString(R.string.gallery),
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.photo_upload))
        builder.setItems(items) { _, item ->
            when (item) {
                0 -> permissionLauncher.launch(Manifest.permission.CAMERA)
                1 -> launchFileChooser(false)
            }
        }
        builder.setOnCancelListener { clearFileCallback() }
        builder.show()
    }

    open fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    open fun setTitleText(webViewTitle: String?) {
        binding.titleView.text = webViewTitle
    }

    /**
     * Auth is required unless the intent explicitly sets no_auth_required to true.
     */
    open fun requiresAuth() = !intent.getBooleanExtra("no_auth_required", false)

    open fun handleBackByFrame() = intent.getBooleanExtra("handle_back_click_by_frame", false)

    open fun loadPageUrl() {
        viewModel.getUrl()?.let { url ->
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Logs the click-to-load time once, and only when the intent carries a non-zero
     * open_webview_time. For example, a start time of 1000 and a finish at 3500 log 2500
     * milliseconds. Both the flag and the removed extra keep the time from being logged again, and
     * the progress bar is hidden on every finish.
     */
    open fun onPageLoaded() {
        if (!openTimeReported && intent.getLongExtra ("open_webview_time", 0) != 0L) {
            openTimeReported = true
            val loadMillis = System.currentTimeMillis() - intent.getLongExtra("open_webview_time", 0)
            intent.removeExtra("open_webview_time")
            LogTools.appendWebviewLog(
                "Time from click to create new parcel until loading page finished: " +
                    "$loadMillis milliseconds | url: ${binding.webView.url}",
            )
        }
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Registered at the end of onCreate. LiveData delivers values only once the activity is
     * started, so the authorization branch never reaches this launcher uninitialized.
     */
    private lateinit var refreshTokenResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Enabled from the start. When handle_back_click_by_frame is set and isStateLoaded() is true,
     * back is sent to the page as a backButton event and nothing else happens. Otherwise the
     * WebView goes back in its history. When no history is left, the callback disables itself
     * before re-dispatching, so the next handler or the default behaviour runs instead of this
     * callback again.
     */
    open val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val webView = binding.webView

                when {
                    handleBackByFrame() && NovaPoshtaApp.isStateLoaded() -> {
                        sendBackButtonEvent()
                    }

                    else -> {
                        // History is cleared when the WebView shows the start page, compared with
                        // and without its query. For example, pageUrl a?x=1 and current URL a
                        // match, so earlier entries are dropped when back is pressed on the start
                        // page.
                        if (pageUrl?.let {
                                when {
                                    it != webView.url && it.contains("?") -> {
                                        val uri = it.substring(startIndex = 0, endIndex = it.indexOf("?"))
                                        uri == webView.url
                                    }

                                    it == webView.url -> true

                                    else -> false
                                }
                            } == true
                        ) {
                            webView.clearHistory()
                        }
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }

    /**
     * Order matters here: the load trace starts before the layout is set, binding exists before
     * the back callback or WebView setup uses it, and the WebView, including its auth cookie, is
     * configured before loadPageUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BannerRegistry.getWebviewLoadTrace().start()

        binding = DataBindingUtil.setContentView(this, R.layout.web_view)

        onBackPressedDispatcher.addCallback(backCallback)

        // URLs are stored only on first creation; a recreation with saved state does not set them
        // again.
        if (savedInstanceState == null) viewModel.setUrls(requiresAuth(), pageUrl, cookieUrl)

        // hide_title hides the back button and removes the WebView's margins; without it, the back
        // button and the intent title are set up instead.
        if (intent.getBooleanExtra("hide_title", false)) {
            binding.backButton.visibility = View.GONE
            (binding.webView.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, 0, 0, 0)
        } else {
            binding.backButton.setOnClickListener { navigateBack() }
            binding.titleView.text = pageTitle
        }

        setupWebView()
        loadPageUrl()
        // Handles messages parsed from the page. Event messages drive navigation and external
        // actions, and an authorization error starts a token refresh. Unknown types or names, and
        // a null message, are ignored.
        viewModel.getMessageLiveData().observe(
            this@WebViewActivity,
            ObserverDelegate { postMessage ->
                when (postMessage?.type) {
                    "event" -> {
                        when (postMessage.name) {
                            "payment" -> {
                            }
                            "diia" -> {
                                // Opens the link in the installed package when it is present, and
                                // otherwise sends the user to its store listing. Exceptions from
                                // startActivity are logged rather than thrown.
                                postMessage.params?.link?.let { link ->
                                    if (DeviceUtils.isPackageInstalled("ua.gov.diia.app", this)) {
                                        runCatching {
                                            try {
                                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                                            } catch (e: Exception) {
                                                ErrorLogger.logException(e)
                                            }
                                        }
                                    } else {
                                        openMarket(this)
                                    }
                                }
                            }
                            "close" -> finish()
                            "try again" -> binding.webView.loadUrl("javascript:window.location.reload( true )")
                            "done" -> EventBus.post(ActionCloseEvent())
                        }
                    }
                    "error" -> {
                        when (postMessage.name) {
                            "authorization" -> {
                                // The message id is kept so that the token_refresh reply carries
                                // the same id as the error that caused it.
                                pendingToken = postMessage.id
                                TokenStorage.refreshWithResult(
                                    this,
                                    refreshTokenResultLauncher,
                                    AnalyticsEvent.UserSessionRefreshTrace.RefreshSource.Web.key,
                                )
                            }
                        }
                    }
                }
            },
        )
        // The reply is sent only after a successful refresh with a known page origin, and it is
        // targeted at that origin. JSONObject.quote makes the origin a valid JavaScript string
        // literal. pendingToken is cleared in every case.
        refreshTokenResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val targetOrigin = pageOrigin()
            if (result.resultCode == Activity.RESULT_OK && targetOrigin != null) {
                val idToken = "Bearer ${UserProfile.getInstance().idToken}"
                val messageJS = Gson().toJson(PostMessage("event", "token_refresh", pendingToken, Params(null, null, idToken))).toString()
                binding.webView.loadUrl("javascript:window.parent.postMessage($messageJS, ${JSONObject.quote(targetOrigin)})")
            }
            pendingToken = null
        }
    }

    /**
     * Called by page script through the NdPostMessage interface, on the WebView's JavaScript
     * thread rather than the main thread; the raw JSON is handed to the view model for parsing.
     */
    @JavascriptInterface
    fun receiveMessage(data: String) = viewModel.parseAndPostMessage(data)

    companion object
}
