package unnamed

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.browser.customtabs.CustomTabsIntent

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.DonateData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object BrowserUtils {
    /**
     * Проверяет, может ли разрешить веб-ссылки.
     *
     * @param context Контекст
     * @return Возвращает истину, если активность, соответствующая намерению веб-ссылок, установлена на устройстве, иначе ложь.
     */
    @JvmStatic
    fun canResolveWebLinks(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse("http://")
        val packageManager = context.packageManager
        // The bare http scheme stands for any web link, and only default-category activities
        // count, so a non-null match means some app can open web links.
        val resInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resInfo != null
    }

    /**
     * Создает временный файл для загрузки фотографий.
     * @return файл для сохранения картинки
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    @JvmStatic
    fun createImageFile(context: Context): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir returns null when external storage is unavailable; the method then
        // returns null instead of creating a file.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile appends a unique suffix, so two calls within the same second still get
        // different files.
        return storageDir?.let { File.createTempFile(imageFileName, ".jpg", it) }
    }

    /**
     * Этот метод преобразует предоставленную ссылку на PDF-файл в URL для просмотра PDF-файла.
     *
     * @param linkToPdf Входная ссылка на PDF-файл.
     * @return URL для просмотра PDF-файла, если входная ссылка является правильной ссылкой на PDF-файл,
     * иначе вернет входную ссылку без изменений.
     */
    @JvmStatic
    fun toPdfViewerUrl(linkToPdf: String): String = if (linkToPdf.contains(".pdf")) {
        "https://docs.google.com/gview?embedded=true&url=$linkToPdf"
    } else linkToPdf

    /**
     * Builds one line of the form "WebViewClient | note | Error code: NAME | description: ... |
     * url: ..."; a null description or url prints as null.
     */
    @JvmStatic
    fun logWebViewError(errorCode: Int, description: String?, failingUrl: String?, note: String?) {
        val message = StringBuilder()
            .append("WebViewClient | ")

        if (note != null) {
            message.append("$note | ")
        }

        val text = message.append("Error code: ")
            .apply {
                // Codes -1 to -15 map to WebViewClient error constant names; any other code is
                // logged as ERROR_UNKNOWN.
                when(errorCode) {
                    -1 -> append("ERROR_UNKNOWN")
                    -2 -> append("ERROR_HOST_LOOKUP")
                    -3 -> append("ERROR_UNSUPPORTED_AUTH_SCHEME")
                    -4 -> append("ERROR_AUTHENTICATION")
                    -5 -> append("ERROR_PROXY_AUTHENTICATION")
                    -6 -> append("ERROR_CONNECT")
                    -7 -> append("ERROR_IO")
                    -8 -> append("ERROR_TIMEOUT")
                    -9 -> append("ERROR_REDIRECT_LOOP")
                    -10 -> append("ERROR_UNSUPPORTED_SCHEME")
                    -11 -> append("ERROR_FAILED_SSL_HANDSHAKE")
                    -12 -> append("ERROR_BAD_URL")
                    -13 -> append("ERROR_FILE")
                    -14 -> append("ERROR_FILE_NOT_FOUND")
                    -15 -> append("ERROR_TOO_MANY_REQUESTS")
                    else -> append("ERROR_UNKNOWN")
                }
            }
            .append(" | description: $description | url: $failingUrl")
            .toString()

        LogTools.appendWebviewLog(text)
    }

    /**
     * Проверяет, установлен ли браузер Chrome и включен ли он.
     *
     * @param context Контекст приложения.
     * @return `true`, если Chrome установлен и включен, иначе `false`.
     */
    @SuppressLint("InlinedApi")
    @JvmStatic
    fun isChromeEnabled(context: Context): Boolean {
        var chromeIsEnabled = false
        try {
            // Stays false when Chrome is absent, because the lookup then throws
            // NameNotFoundException.
            chromeIsEnabled = context.packageManager.getApplicationInfo(
                "com.android.chrome",
                0
            ).enabled
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // Both installed and enabled are required; a disabled Chrome gives false.
        return DeviceUtils.isPackageInstalled(
            "com.android.chrome",
            context
        ) && chromeIsEnabled

    }

    @JvmStatic
    fun openCharityLink(context: Context, url: String?, fireBaseEvent: String) {
        // Until app state is loaded nothing happens, not even the analytics event.
        if (NovaPoshtaApp.isStateLoaded()) {
            val event = BannerRegistry.getWebviewLoadTrace()
            // The trace starts before the request, so its time covers the network call and opening
            // the link.
            event.start()
            APIHelper.initCharity(object : APICallback<APIResponse>() {
                override fun onFailure(error: APIError) {
                    // The caller's url is opened on failure; a null url makes openUrl return false
                    // without opening anything.
                    openUrl(context, url, true)
                    // The trace is kept only when a url exists; otherwise it is cancelled so no
                    // empty trace is reported.
                    if (!TextUtils.isEmpty(url)) {
                        event.putAttribute(
                            AnalyticsEvent.WebviewLoadTrace.WebviewLoadParam.Url.key,
                            url ?: ""
                        )
                        event.stop()
                    } else {
                        event.cancel()
                    }
                }

                override fun onSuccess(apiResponse: APIResponse) {
                    val listType = object : TypeToken<ArrayList<ProfileFragment2.WalletLink>>() {}.type
                    val walletLink = Gson().fromJson<List<ProfileFragment2.WalletLink>>(apiResponse.data, listType)

                    // An empty list or an empty first url falls back to the caller's url.
                    if (walletLink.isNullOrEmpty() || TextUtils.isEmpty(walletLink[0].url)) {
                        if (!TextUtils.isEmpty(url)) {
                            openUrl(context, url, true)
                            event.putAttribute(
                                AnalyticsEvent.WebviewLoadTrace.WebviewLoadParam.Url.key,
                                url ?: ""
                            )
                            event.stop()
                        } else {
                            event.cancel()
                        }
                    } else {
                        // открывается только первая ссылка из списка
                        openUrl(context, walletLink[0].url, true)
                        event.putAttribute(
                            AnalyticsEvent.WebviewLoadTrace.WebviewLoadParam.Url.key,
                            walletLink[0].url
                        )
                        event.stop()
                    }
                }
            })
            // Logged when the request is sent, before any response arrives.
            AnalyticsHelper3.logSimpleEvent(fireBaseEvent)
        }
    }

    @JvmStatic
    fun openDonate(context: Context, donateData: DonateData, fireBaseEvent: String) {
        // Only the url of donateData is used.
        BrowserUtils.openCharityLink(context, donateData.url, fireBaseEvent)
    }

    /**
     * Метод откроет ссылку используя либо Chrome Custom Tabs, либо стандартную функцию WebLauncher.
     * @param context Контекст для вызова Custom Tabs
     * @param uri Uri для открытия
     * @param useFallback Если открыть через Custom Tabs не удалось, попытаться открыть функцией WebLauncher.launch(Context, String)
     * @return `true`, если ссылка была успешно открыта; `false` в противном случае.
     */
    @JvmStatic
    fun openUri(context: Context, uri: Uri, useFallback: Boolean): Boolean {
        // An empty uri string returns false without trying any launch.
        if (!TextUtils.isEmpty(uri.toString())) {
            /**
             * Проверяет включен ли браузер Chrome на устройстве.
             */
            if (isChromeEnabled(context)) {
                /**
                 * Если браузер Chrome включен, открывает ссылку в CCT (Chrome Custom Tabs).
                 */
                CustomTabsIntent.Builder().build().launchUrl(context, uri)

            } else {
                // Without Chrome, launchUrl may find no activity and throw; the exception leads to
                // the fallback.
                try {
                    /**
                     * Пытается открыть ссылку в CCT (Chrome Custom Tabs) без Chrome.
                     */
                    CustomTabsIntent.Builder().build().launchUrl(context, uri)

                } catch (ignored: Exception) {
                    /**
                     * Если произошла ошибка при открытии ссылки через CCT, выполняет следующие шаги:
                     * Если включена опция useFallback, проверяет доступность веб-ссылок в контексте текущего приложения.
                     * Если веб-ссылки доступны, открывает ссылку через WebLauncher.
                     * Если веб-ссылки недоступны, пытается открыть ссылку через WebLauncher.
                     * Если произошла ошибка при попытке открыть ссылку через WebLauncher, возвращает false.
                     * Если опция useFallback не включена, возвращает false.
                     */
                    if (useFallback) {
                        // Both branches launch the same way; only the unresolved case guards
                        // against an exception.
                        return if (canResolveWebLinks(context)) {
                            WebLauncher.launch(context, uri.toString())
                            true
                        } else {
                            try {
                                WebLauncher.launch(context, uri.toString())
                                true
                            } catch (e: Exception) {
                                false
                            }

                        }
                    }

                    return false
                }

            }
            // Reached once launchUrl returns without throwing; it does not confirm that the page
            // loaded.
            return true
        }
        return false

    }

    /**
     * Метод открывает указанный URL с помощью Chrome Custom Tabs или запасным вариантом используя WebLauncher, если Chrome Custom Tabs не включены или произошла ошибка при открытии.
     * @param context Контекст приложения.
     * @param url Ссылка для открытия.
     * @param useFallback Разрешено ли при ошибке Chrome Custom Tabs открыть ссылку через WebLauncher
     * @return Возвращает `true`, если ссылка была успешно открыта, иначе `false`.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String?, useFallback: Boolean): Boolean {
        // A null url returns false.
        url?.let {
            /**
             * Проверяет включен ли браузер Chrome на устройстве.
             */
            if (isChromeEnabled(context)) {
                /**
                 * Если браузер Chrome включен, открывает ссылку в CCT (Chrome Custom Tabs).
                 */
                CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(UrlEncoder.encode(url)))

            } else {
                try {
                    /**
                     * Пытается открыть ссылку в CCT (Chrome Custom Tabs) без Chrome.
                     */
                    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(UrlEncoder.encode(url)))

                } catch (ignored: Exception) {
                    /**
                     * Если произошла ошибка при открытии ссылки через CCT, выполняет следующие шаги:
                     * Если включена опция useFallback, проверяет доступность веб-ссылок в контексте текущего приложения.
                     * Если веб-ссылки доступны, открывает ссылку через WebLauncher.
                     * Если веб-ссылки недоступны, пытается открыть ссылку через WebLauncher.
                     * Если произошла ошибка при попытке открыть ссылку через WebLauncher, возвращает false.
                     * Если опция useFallback не включена, возвращает false.
                     */
                    if (useFallback) {
                        return if (canResolveWebLinks(context)) {
                            // The fallback gets the raw url, while Custom Tabs get the
                            // UrlEncoder-encoded one.
                            WebLauncher.launch(context, url)
                            true
                        } else {
                            try {
                                WebLauncher.launch(context, url)
                                true
                            } catch (e: Exception) {
                                false
                            }

                        }
                    }

                    return false
                }

            }
        } ?: run {
            return false
        }
        return true

    }

    @JvmStatic
    fun WebView.setupWebViewClient(onOverrideUrl: ((WebView?, String?) -> Unit)? = null,
                                   onPageStart: ((WebView?) -> Unit)?,
                                   onPageFinish: ((WebView?, String?) -> Unit)?,
                                   onServerError: (() -> Unit)? = null,
                                   onEmptyContent: (() -> Unit)? = null,
                                   onHttpError: (() -> Unit)? = null) {

        // Replaces any client already set on this WebView.
        webViewClient = object: WebViewClient() {

            // The request overload forwards to the string overload, so both paths apply the same
            // pdf rule.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
                    shouldOverrideUrlLoading(view,  request?.url?.toString())

            override fun shouldOverrideUrlLoading(view: WebView,  url: String?): Boolean {
                // The callback runs for every url before the pdf check, including urls the WebView
                // then loads itself.
                onOverrideUrl?.invoke(view, url)
                // Only urls ending in .pdf match; a query string after the extension falls through
                // to default handling.
                return if (!url.isNullOrEmpty() && url.endsWith(".pdf")) {
                    // загрузить pdf файл онлайн
                    view.loadUrl(BrowserUtils.toPdfViewerUrl(url))
                    // True tells the WebView this load was handled here, since the viewer url was
                    // loaded instead.
                    true
                } else super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onPageStart?.invoke(view)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                onPageFinish?.invoke(view, url)
                super.onPageFinished(view, url)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                // Only main-frame responses count: 404 and unlisted codes call onHttpError; only 500 calls onServerError.
                if (request?.isForMainFrame == true) when (errorResponse?.statusCode) {
                    404 -> {
                        LogTools.appendWebviewLog("WebChromeClient | Error 404 | url: ${request?.url}")
                        onHttpError?.invoke()
                    }

                    500 -> {
                        LogTools.appendWebviewLog("WebChromeClient | Error 500 | url: ${request?.url}")
                        onServerError?.invoke()
                    }

                    else -> {
                        onHttpError?.invoke()
                        LogTools.appendWebviewLog("WebChromeClient | Error ${errorResponse?.statusCode} | url: ${request?.url}")
                    }
                }

                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                var note: String? = null
                if (view != null) {
                    // Zero content height means nothing was rendered, so loading stops and the log
                    // line is tagged Empty content.
                    if (view.contentHeight == 0) {
                        onEmptyContent?.invoke()
                        view.stopLoading()
                        note = "Empty content"
                    }
                }

                // Every error is logged; the note is set only for empty pages.
                BrowserUtils.logWebViewError(errorCode, description, failingUrl, note)
            }

            /**
             * Передаёт код, описание ошибки и адрес запроса в обработчик ошибок выше.
             */
            @TargetApi(23)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
                // Unlike the older overload, this one also fires for subresource errors, so only
                // main-frame errors are passed on.
                if (request.isForMainFrame) onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
            }
        }
    }
}
