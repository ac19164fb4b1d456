/*
 * Shows a web page in an Android WebView and wires it to the app in both directions. The page URL
 * comes from fragment arguments. When its host is a listed credentials domain, an auth cookie is
 * set first and the page loads from the cookie callback. Two JavaScript bridges report back:
 * payment results update stored documents in Realm and can close the screen, while page messages
 * trigger clipboard, phone, share, tracking and game actions. Two client classes send new windows,
 * redirects, titles, file picking and errors through onPageRequest and the toolbar helpers.
 * Lifecycle callbacks forward pause and resume to the page as postMessage events, and
 * onDestroyView destroys the view and nulls webView, which the cookie and probe callbacks check.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.realm.Realm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.ShoppingLinkActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.BirthdayGameConfig;
import ua.selnezo.data.Params;
import ua.selnezo.data.PostMessage;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.reflect.TypeToken;

public class WebViewFragment extends BaseFragment {
    /**
     * The page to load. It is read from the "url" argument only while still null, so a value
     * passed to setUrl before the view is created wins. setupToolbar may replace it with a
     * shopping-link form, and loadBirthdayGame replaces it with the game URL.
     */
    private String url;
    /**
     * URL for which the auth cookie was last scheduled. handleAuthUrl returns false when it sees
     * this URL again, so the reload done after the cookie is stored, which passes through
     * onPageStarted, does not set the cookie a second time.
     */
    private String lastAuthUrl;
    private NPToolBar toolBar;
    /**
     * Toolbar handed to setToolBar. setToolbarTitle writes page titles only here; setupToolbar
     * passes toolBar itself, so both fields usually hold the same view.
     */
    private NPToolBar secondaryToolBar;
    private WebView webView;
    /**
     * Starts empty, but onCreateView copies the "title" argument into it, so it is null when that
     * argument is missing.
     */
    private String pageTitle = "";
    private View loaderView;
    /**
     * When true, each loadUrl2 call schedules injectEmptyContentCheck 5000 ms after the load
     * starts.
     */
    private boolean logNoContent;
    /**
     * Pending callback of the page's file chooser. onShowFileChooser stores it and
     * onEventMainThread answers it, so at most one request is open at a time.
     */
    private ValueCallback fileChooserCallback;
    private PaymentBridge.PaymentCallback paymentCallback;
    /**
     * Set once the game page is loaded; from then on the attached handler closes the screen
     * instead of stepping back through WebView history.
     */
    private boolean inGameMode;
    /**
     * Fixed event messages that onResume and onPause serialise with Gson and post into the page.
     */
    private final PostMessage onResumeMessage = new PostMessage(
            "event",
            "onResume",
            "",
            null
    );
    private final PostMessage onPauseMessage = new PostMessage(
            "event",
            "onPause",
            "",
            null
    );
    /**
     * Computed by setupToolbar; when true the toolbar always gets a close button.
     */
    boolean isShoppingLink;

    /**
     * Handed to both web clients at construction, and they keep their own reference, so nulling
     * this field in onDestroyView does not reach them.
     */
    public OnPageRequestCallback pageRequestCallback = this::onPageRequest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BannerRegistry.getWebviewLoadTrace().start();
        // Only phones on an API level above S_V2 get the listener, which turns system bar insets
        // into margins on the activity's content root.
        if (!DeviceUtils.isTablet() && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            View root = getParentActivity2().findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(root, WebViewFragment::applyInsets);
        }
        View view = inflater.inflate(R.layout.web_view_fragment, container, false);
        Bundle args = getArguments();
        if (args == null) {
            ErrorLogger.log(new IllegalArgumentException("Args null in WebViewFragment"));
            if (url == null) {
                navigateBack();
                return view;
            }
        }
        if (url == null) {
            setUrl(args.getString("url"));
            setPageTitle(args.getString("title"));
            setLogNoContent(args.getBoolean("LogNoContent", false));
        }
        bindViews(view);
        setupWebView();
        return view;
    }
    private static WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsets) {
        // The top and bottom system bar insets become margins on the root, so the page is not
        // drawn under the status or navigation bar. Returning CONSUMED stops child views from
        // applying the same insets again. The root's layout params must be MarginLayoutParams, or
        // the cast throws.
        Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.topMargin = systemBarsInsets.top;
        mlp.bottomMargin = systemBarsInsets.bottom;
        view.setLayoutParams(mlp);
        return WindowInsetsCompat.CONSUMED;
    }
    private void setupWebView() {
        CookieManager.getInstance().setAcceptCookie(true);
        Bundle bundle = getArguments();

        // Multiple-window support stays on unless the arguments carry SupportMultipleWindows set
        // to false; while on, pages that open new windows reach NpWebChromeClient.onCreateWindow.
        boolean useMultipleWindows = true;

        if(bundle == null || !bundle.containsKey("SupportMultipleWindows"))
            useMultipleWindows = true;
        else
            useMultipleWindows = bundle.getBoolean("SupportMultipleWindows", true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(useMultipleWindows);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        paymentCallback = this::onPaymentResult;
        // The bridge names are the ones the injected scripts call: NpPaymentPostMessage leads to
        // onPaymentResult and NdPostMessage to receiveMessage, so a rename must also change
        // onPageStarted and injectEmptyContentCheck.
        webView.addJavascriptInterface(new PaymentBridge(paymentCallback), "NpPaymentPostMessage");
        webView.addJavascriptInterface(this, "NdPostMessage");

        // With state saving off and the cache and history cleared, every new view starts from a
        // fresh page.
        webView.setSaveEnabled(false);
        // Both clients are installed before the first load so the script injection and auth check
        // in onPageStarted also run for the first page.
        webView.setWebChromeClient(new NpWebChromeClient(pageRequestCallback));
        webView.setWebViewClient(new NpWebViewClient(webView, pageRequestCallback));
        webView.clearCache(true);
        webView.clearHistory();

        // With no URL nothing loads and the toolbar is left alone. When handleAuthUrl returns true
        // the load is deferred to the cookie callback, so loading here as well would fetch the
        // page twice.
        if (!TextUtils.isEmpty(url)) {
            setupToolbar();
            if (!handleAuthUrl(url)) {
                loadUrl2(url);
            }
        }
    }

    /**
     * Used by setToolbarTitle to keep a bare web address from showing as the toolbar title.
     */
    private boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLogNoContent(boolean flag) {
        this.logNoContent = flag;
    }

    private void hideLoader() {
        loaderView.setVisibility(View.GONE);
    }

    private void onCloseClick(View view) {
        navigateBack();
    }

    private void goBackOrFinish() {
        // Steps back through the page history while there is any, except in game mode, where the
        // game has no pages to go back to and the screen closes instead.
        if (webView != null && webView.canGoBack() && !inGameMode) {
            webView.goBack();
        } else {
            navigateBack();
        }
    }
    @Override
    public void onPause() {
        // The pause event is posted before webView.onPause so the page gets it while still
        // running; onResume uses the reverse order for the same reason.
        super.onPause();
        if (webView != null) {
            sendPostMessage(onPauseMessage);
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            sendPostMessage(onResumeMessage);
        }
    }
    @Override
    public void onDestroyView() {
        // The clients are detached before destroy so no page callback reaches this fragment during
        // teardown. Nulling toolBar makes a later setupToolbar call do nothing.
        super.onDestroyView();
        if (webView == null) {
            ErrorLogger.log(new NullPointerException("webView is null"));
        } else {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        toolBar = null;
        pageRequestCallback = null;
        paymentCallback = null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        if (event.requestCode == 88) {
            if (fileChooserCallback == null) {
                return;
            }
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(event.resultCode, event.data);
            fileChooserCallback.onReceiveValue(result);
            fileChooserCallback = null;
        }
    }
    public void loadUrl2(String url) {
        // Logged at error level, as the other WebView traces in this class are.
        Logger3.error("WebView", "loadUrl(" + url+")");
        webView.loadUrl(url);
        if (logNoContent) {
            webView.postDelayed(this::injectEmptyContentCheck, 5000);
        }
    }

    /**
     * Handles two string formats. A result containing "payment_success" marks the documents named
     * in the arguments as paid. A result starting with "NoContent" comes from
     * injectEmptyContentCheck as "NoContent," followed by the page HTML; substring(10) drops that
     * ten-character prefix, so "NoContent,<html>" logs "<html>", and the bare prefix takes the
     * no-content branch. Both cases are checked independently.
     */
    private void onPaymentResult(String result) {
        Logger3.error("UserRepo", "result: " + result);

        if (result != null && result.contains("payment_success")) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A status document and an internet document may both be named; each is looked up
                // and updated on its own. Writes run inside executeTransaction because the setters
                // change Realm-managed objects.
                if (bundle.getString("STATUS_DOCUMENT_NUMBER_FOR_PAY") != null) {

                    StatusDocuments document = DBHelper.findStatusDocumentByNumber(
                            realm,
                            bundle.getString("STATUS_DOCUMENT_NUMBER_FOR_PAY")
                    );
                    if (document != null) {
                        // Pay-for-all is used only when the flag is set and the document's partner
                        // token is not of the first UUID type; otherwise the single-payment path
                        // runs.
                        if (bundle.getBoolean("PAY_FOR_ALL") && !DocumentUtils2.isFirstTypeUuid(document.getMarketplacePartnerToken())) {
                            realm.executeTransaction(r -> markStatusPaidForAll(document, r));

                        } else {
                            realm.executeTransaction(r -> markStatusPaid(document, r));
                        }
                    }
                }
                if (bundle.getString("INTERNET_DOCUMENT_NUMBER_FOR_PAY") != null) {
                    InternetDocument document = DBHelper.findInternetDocumentByNumber(
                            realm,
                            bundle.getString("INTERNET_DOCUMENT_NUMBER_FOR_PAY")
                    );
                    if (document != null) {
                        if (bundle.getBoolean("PAY_FOR_ALL")) {
                            realm.executeTransaction(r -> markDocumentPaidForAll(document, r));
                        } else {
                            realm.executeTransaction(r -> markDocumentPaid(document, r));
                        }
                    }
                }
            }
        }

        if (result != null && result.startsWith("NoContent")) {
            if (result.length() > 10) {
                String document = result.substring(10);
                Logger3.info("BLACKSCREEN/NoContent: " + document);
                LogTools.appendWebviewLog("BLACKSCREEN/NoContent: " + document);
            } else {
                LogTools.appendWebviewLog("BLACKSCREEN/NoContent: no html content at all");
            }
            onFinish();
        }
    }
    private static void markStatusPaidForAll(StatusDocuments document, Realm realm) {
        // Stores the current time negated, so its sign tells a pay-for-all payment from a single
        // payment (markStatusPaid stores it positive). It then posts a sync request.
        document.setPaymentTime(-System.currentTimeMillis());
        EventBus2.getDefault().post(new SyncRequestEvent());
    }
    private static void markStatusPaid(StatusDocuments document, Realm realm) {
        document.setPaymentTime(System.currentTimeMillis());
        // A single payment stores the positive time and posts a selection-clearing event with
        // false.
        EventBus2.getDefault().post(new ClearSelectionEvent(false));
    }
    private static void markDocumentPaidForAll(InternetDocument document, Realm realm) {
        document.setPaymentTime(-System.currentTimeMillis());
    }
    private static void markDocumentPaid(InternetDocument document, Realm realm) {
        document.setPaymentTime(System.currentTimeMillis());
    }
    /**
     * Both clients call this. Redirects send (url, true, false) and new windows send (url, true,
     * true), so only redirects reach the payout branch. Example: a redirect to
     * ".../SecurePayment/payout?sid=7" returns sid "7" and useRedirect false (Boolean.valueOf of a
     * missing value) to the activity, then closes. Branches other than the external-open one fall
     * through: #SHARE starts a share, the settings message returns true, and otherwise the result
     * of handleAuthUrl tells the WebView whether to skip its own load.
     */
    private boolean onPageRequest(String url, boolean providerResult, boolean settingMessage) {
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Throwable t) {
            uri = Uri.EMPTY;
        }
        Logger3.error("WebView", "OnPageRequestCallback() uri: "
                        + uri
                        + ")"
        );
        if (providerResult && !settingMessage && url.contains("SecurePayment/payout?")) {
            Intent data = new Intent();
            data.putExtra("sid", uri.getQueryParameter("sid"));
            data.putExtra("useRedirect", Boolean.valueOf(uri.getQueryParameter("useRedirect")));
            data.putExtra("Cash2CardPAN", uri.getQueryParameter("Cash2CardPAN"));
            data.putExtra("Cash2CardAlias", uri.getQueryParameter("Cash2CardAlias"));
            getParentActivity2().setResult(Activity.RESULT_OK, data);
            onFinish();
        } else if (uri.toString().toLowerCase().endsWith(".pdf")
                || "viber".equals(uri.getScheme())
                || "viber.me".equals(uri.getHost())
                || "t.me".equals(uri.getHost()))
            return WebLauncher.open(getContext(), url);

        else if (uri.toString().toUpperCase().endsWith("#CLOSE")) {
            onFinish();
        }

        if (uri.toString().toUpperCase().endsWith("#SHARE")) {
            shareWebImage(url);
        } else if (settingMessage) {
            getParentActivity2().showSettingsMessage(url);
            return true;
        }
        return handleAuthUrl(url);
    }
    private void sendPostMessage(PostMessage postMessage) {
        // The message is serialised with Gson and posted to window.parent with target origin '*'.
        // webView must be non-null; both callers check this first.
        Gson gson = new Gson();
        String json = gson.toJson(postMessage);

        webView.evaluateJavascript("javascript:window.parent.postMessage(" + json + ", '*')", null);
    }
    /**
     * Returns true only when it has scheduled a cookie and the load that follows it, so the caller
     * must not load the URL itself. Example: the first call for a URL on a listed host returns
     * true, and a second call with the same URL returns false. A URL with no host, or a host that
     * is not listed, returns false. The cookie string is also saved to preferences.
     */
    private boolean handleAuthUrl(String authUrl) {
        String authDomain = Uri.parse(authUrl).getHost();
        if (authDomain != null && isCredentialsDomain(authDomain)) {
            String cookie = "profile_access_np=" + UserProfile.getInstance().getAuthToken() + ";domain=" + authDomain + ";path=/";
            if (TextUtils.equals(authUrl, lastAuthUrl)) {
                Logger3.debug("AuthCookie for Domain is recently set - skip");
                return false;
            } else {
                // The CookieManager and WebView calls in setAuthCookie run on the UI thread.
                getParentActivity2().runOnUiThread(() -> setAuthCookie(authUrl, cookie));
                lastAuthUrl = authUrl;
                AppPreferences2.setCookieDomain(cookie);
                return true;
            }
        } else {
            Logger3.debug("nonCredentialsDomain: " + authDomain);
            return false;
        }
    }
    private void setAuthCookie(String urlToLoad, String cookie) {
        if (webView != null) {
            CookieManager instance = CookieManager.getInstance();
            // Session cookies are removed before the new one is set. Third-party cookies are
            // allowed for this view. The page loads only in the setCookie callback, so the request
            // carries the cookie.
            instance.removeSessionCookie();
            instance.setAcceptCookie(true);
            instance.setAcceptThirdPartyCookies(webView, true);
            instance.setCookie(urlToLoad, cookie, success -> this.reloadAfterCookie(instance, urlToLoad, success));
        }
    }
    private void reloadAfterCookie(CookieManager cookieManager, String urlToLoad, Boolean success) {
        // The page loads whether or not the cookie was stored. The null check covers a callback
        // that arrives after onDestroyView.
        if (webView != null) {
            cookieManager.flush();
            webView.loadUrl(urlToLoad);
        }
    }
    public void setToolBar(NPToolBar npToolBar) {
        if (npToolBar != null) {
            // The back arrow is shown only on phones.
            npToolBar.setTitleAndBack(
                    getParentActivity2(),
                    pageTitle,
                    !DeviceUtils.isTablet()
            );
            npToolBar.hideToolBarContainer();
            secondaryToolBar = npToolBar;
        }
    }

    private void setToolbarTitle(String title) {
        if (secondaryToolBar != null) {
            // Empty titles and titles that match a web address are not shown, so
            // "example.com/page" leaves the previous title in place.
            if (!TextUtils.isEmpty(title) && !isValidUrl(title)) {
                secondaryToolBar.setTitle(title);
            }
            secondaryToolBar.hideToolBarContainer();
        }
    }

    private void shareWebImage(String url) {
        if (!TextUtils.isEmpty(this.url)) {
            loaderView.setVisibility(View.VISIBLE);
            String finalUrl = url.replaceAll("(?i)#SHARE", "");
            Context appContext = requireContext().getApplicationContext();
            BackgroundRunner.run("WebViewDownloadImageThread", () -> downloadSharedImage(appContext, finalUrl));
        }
    }
    private void downloadSharedImage(Context appContext, String finalUrl) {
        // Runs on a background thread. The finally block hides the loader on every path, including
        // the early return when the cache folder cannot be made. A share is posted to the main
        // thread only after the whole body has been copied.
        File imageFile = null;
        boolean downloadSuccessful = false;
        try {
            File imagesFolder = new File(appContext.getCacheDir(), "images");
            if (!imagesFolder.exists() && !imagesFolder.mkdirs()) {
                return;
            }

            // Keeps a ".jpg" or ".png" ending and uses ".png" for anything else: ".../a.jpg" gives
            // "shared_image_<millis>.jpg" and ".../a.webp" gives "shared_image_<millis>.png".
            String imageFilename = "shared_image_" + System.currentTimeMillis()
                    + (finalUrl.endsWith(".jpg") || finalUrl.endsWith(".png") ?
                    finalUrl.substring(finalUrl.length() - 4) : ".png");

            imageFile = new File(imagesFolder, imageFilename);
            imageFile.deleteOnExit();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(finalUrl).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.flush();
                        downloadSuccessful = true;
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
                } else {
                    // A non-2xx response is raised as an IOException so the outer catch logs it; a
                    // missing body leads to a NullPointerException that the same catch takes.
                    throw new IOException("UnSuccessful response " + response);
                }
            }

        } catch (IOException | NullPointerException e) {
            ErrorLogger.log(e);
        } finally {
            hideLoaderOnUi();
            if (downloadSuccessful) {
                File finalImageFile = imageFile;
                NovaPoshtaApp.mainHandler.post(() -> shareImageFile(appContext, finalImageFile));
            }
        }
    }

    private void shareImageFile(Context context, File imageFile) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority must match a FileProvider declared by the app. The read grant lets the
            // receiving app open the content URI.
            Uri uri = FileProvider.getUriForFile(context, "ua.selnezo.fileprovider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getParentActivity2().startActivity(Intent.createChooser(shareIntent, getString(R.string.send_to)));

        } catch (Exception e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    // Entries starting with "*" match every host that ends with the rest of the entry
    private boolean isCredentialsDomain(String host) {
        // A null list means no domain gets the cookie. Example: the entry "*.site.test" matches
        // "pay.site.test", while "site.test" matches only that exact host.
        List<String> credentialDomains = AppConfigHolder.getCredentialDomains();
        if(credentialDomains == null)
            return false;
        for (String cd : credentialDomains) {
            if (cd.startsWith("*")) {
                if (host.endsWith(cd.substring(1)))
                    return true;
            } else if (cd.equals(host)) {
                return true;
            }
        }
        return false;
    }
    private void hideLoaderOnUi() {
        // Hiding the loader touches a view, so callers on background threads go through the main
        // handler.
        NovaPoshtaApp.mainHandler.post(this::hideLoader);
    }

    private void bindViews(View view) {
        // Argument flags read here: no_title hides the toolbar container, default_title sets the
        // title, useLoader keeps the page hidden behind the loader until onPageFinished, bg sets
        // the background color, and the page-history handler is attached unless
        // doNotHandleOnBackPress is set. With no arguments none of these apply.
        toolBar = view.findViewById(R.id.toolbar);
        webView = view.findViewById(R.id.web_view);
        loaderView = view.findViewById(R.id.loader_progress);

        Bundle args = getArguments();
        if (args != null) {
            if (args.getBoolean("no_title")) {
                view.findViewById(R.id.toolbar_container).setVisibility(View.GONE);
            } else {
                String title = args.getString("default_title");
                if (!TextUtils.isEmpty(title)) {
                    pageTitle = title;
                    toolBar.setTitle(title);
                }
            }
            if (args.getBoolean("useLoader")) {
                webView.setVisibility(View.GONE);
                loaderView.setVisibility(View.VISIBLE);
            }
            if (args.containsKey("bg")) {
                try {
                    webView.setBackgroundColor(getArguments().getInt("bg"));
                } catch (Exception ignored) {
                }
            }
            if (!args.getBoolean("doNotHandleOnBackPress"))
                attachDataListener(this::goBackOrFinish);
        }
    }

    private void loadBirthdayGame(BirthdayGameConfig config) {
        // Clearing lastAuthUrl lets onPageStarted attach the auth cookie to the game URL and
        // reload it when its host is listed. History is cleared so stepping back cannot leave the
        // game, and the game flags are written into the argument bundle.
        lastAuthUrl = null;
        setUrl(config.getUrl());
        webView.clearHistory();
        webView.loadUrl(url);
        inGameMode = true;
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("ShowGameError", true);
            args.putBoolean("GameMode", true);
            setArguments(args);
        }
    }

    /**
     * Minimal shape for the first parsing pass in receiveMessage, used for the simple commands
     * that carry a single value.
     */
    private static final class JsMessage {
        @SerializedName("message")
        String message;
        @SerializedName("value")
        String value;
    }
    @JavascriptInterface
    public void receiveMessage(String message) {
        Logger3.error("WebView", "receiveMessage: " + message);
        PostMessage postMessage = null;
        if (!message.startsWith("{") || !message.endsWith("}")) {
            Logger3.error("WebView", "receiveMessage: not a valid JSON");
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<JsMessage>() {}.getType();
            JsMessage jsMessage;
            jsMessage = gson.fromJson(message, type);

            if ("copy_to_clipboard".equals(jsMessage.message)) {
                ClipboardUtils.copyToClipboard(getContext(), jsMessage.value);
                return;
            } else if ("tel".equals(jsMessage.message)) {
                PhoneCaller.call(getContext(), jsMessage.value);
                return;
            } else if ("game_finished".equals(jsMessage.message)) {
                EventBus2.getDefault().post(new GameFinishedEvent());
                return;
            }

            postMessage = gson.fromJson(message, PostMessage.class);
            if (postMessage == null || !postMessage.isValid()) {
                Logger3.error("WebView", "receiveMessage: not a PostMessage JSON");
            } else {
                // The game loads only with a valid config and loaded app state. Missing state
                // reports error type 0, which showGameError records as no internet; an invalid
                // config logs analytics and reports type 1.
                if ("play_game".equals(postMessage.getName())) {
                    AppSettings appSettings = AppSettings.getInstance();
                    BirthdayGameConfig config = remoteConfig.getGameConfig();
                    if (config != null && config.isValid()) {
                        if (NovaPoshtaApp.isStateLoaded()) {
                            requireActivity().runOnUiThread(() -> loadBirthdayGame(config));
                        } else {
                            showGameError(0);
                        }
                    } else {
                        ToastHelper.show("Sandy: gameConfig invalid!");
                        Logger3.error("SandyBirthdayGame", "gameConfig: invalid");
                        AnalyticsHelper.sendEvent("SendyGameError", "event", "InvalidGameButton");
                        Bundle analyticsParams = new Bundle();
                        analyticsParams.putBoolean(GameErrorType.WebViewError.getKey(), false);
                        analyticsParams.putBoolean(GameErrorType.NoInternet.getKey(), false);
                        analyticsParams.putBoolean(GameErrorType.InvalidConfig.getKey(), true);
                        AnalyticsHelper3.logEvent(analyticsParams, "SendyGameError");
                        showGameError(1);
                    }
                } else if ("share".equals(postMessage.getName())) {
                    // The shared link goes through shareWebImage, which strips any "#SHARE" marker
                    // and downloads the image.
                    Params payload = postMessage.getParams();
                    if (payload != null && !TextUtils.isEmpty(payload.getLink())) {
                        requireActivity().runOnUiThread(() -> shareWebImage(payload.getLink()));
                    }
                } else if ("track".equals(postMessage.getName())) {
                    Params payload = postMessage.getParams();
                    // Tracking needs both the document number and its ref: the ref fetches the
                    // document and the number opens its details.
                    if (payload != null && !TextUtils.isEmpty(payload.getInternetDocument())
                            && !TextUtils.isEmpty(payload.getInternetDocumentRef())) {
                        requireActivity().runOnUiThread(() -> trackDocument(payload.getInternetDocumentRef(), payload.getInternetDocument()));
                    }
                } else if ("game_finished".equals(postMessage.getName())) {
                    EventBus2.getDefault().post(new GameFinishedEvent());
                }
            }
        }
    }
    private void trackDocument(String ref, String number) {
        // On success the document is inserted before the attached check, so the data is stored
        // even if the fragment has gone. Only then are the details opened by number. On failure
        // the dialog shown depends on whether app state is loaded.
        showProgress();
        APIHelper.getInternetDocument(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (!isAttached()) return;
                startTimer();
                if (!NovaPoshtaApp.isStateLoaded()) {
                    getParentActivity2().showConfirmDialog(null);
                } else {
                    getParentActivity2().showApiError(error);
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                DBHelper.insert(response.data, InternetDocument.class);
                if (!isAttached()) return;
                startTimer();
                openDocumentDetails(number);
            }
        }, ref);
    }
    private void showGameError(int errorType) {
        // Exactly one of the three flags is set true. Unloaded state always gives NoInternet. With
        // state loaded, type 1 gives InvalidConfig and any other value gives WebViewError with
        // ErrorCode set to that value; for example, 0 yields WebViewError with ErrorCode 0.
        // Analytics are logged before the attached check, the dialog only while attached, and
        // confirming it closes the screen.
        Bundle errorParams = new Bundle();
        GameErrorType noInternet = GameErrorType.NoInternet;

        if (!NovaPoshtaApp.isStateLoaded()) {
            AnalyticsHelper.sendEvent("SendyGameError", "event", noInternet.getKey());
            errorParams.putBoolean(GameErrorType.WebViewError.getKey(), false);
            errorParams.putBoolean(noInternet.getKey(), true);
            errorParams.putBoolean(GameErrorType.InvalidConfig.getKey(), false);
        } else {
            if (errorType == 1) {
                GameErrorType invalidConfig = GameErrorType.InvalidConfig;
                AnalyticsHelper.sendEvent("SendyGameError", "event", invalidConfig.getKey());
                errorParams.putBoolean(GameErrorType.WebViewError.getKey(), false);
                errorParams.putBoolean(GameErrorType.NoInternet.getKey(), false);
                errorParams.putBoolean(invalidConfig.getKey(), true);
            } else {
                GameErrorType webViewError = GameErrorType.WebViewError;
                AnalyticsHelper.sendEvent("SendyGameError", "event", webViewError.getKey());
                errorParams.putBoolean(webViewError.getKey(), true);
                errorParams.putInt("ErrorCode", errorType);
                errorParams.putBoolean(GameErrorType.NoInternet.getKey(), false);
                errorParams.putBoolean(GameErrorType.InvalidConfig.getKey(), false);
            }
        }

        AnalyticsHelper3.logEvent(errorParams, "SendyGameError");
        if (!isAttached()) return;

        BaseActivity activity = (BaseActivity) requireActivity();
        activity.showThreeFieldDialog(
                getString(R.string.no_network_error),
                getString(R.string.sorry_for_inconvenience),
                getString(R.string.contact_support),
                this::onErrorDialogConfirm
        );

    }
    private void onErrorDialogConfirm(MaterialDialog dialog, DialogAction type) {
        onFinish();
    }
    private void injectEmptyContentCheck() {
        // The script trims the body text. When nothing is left, it sends "NoContent," plus the
        // page's outer HTML through the payment bridge, and onPaymentResult logs it and closes the
        // screen.
        if (isAttached() && webView != null) {
            webView.evaluateJavascript("function notifyEmptyContent(content) {\n" +
                            "NpPaymentPostMessage.receiveMessage('NoContent,' + content);}\n" +
                            "(function() {\n" +
                            "  var body = document.body.innerText.trim();\n" +
                            "  if (body === '') {\n" +
                            "  var content = document.documentElement.outerHTML;\n" +
                            "    notifyEmptyContent(content);\n" +
                            "  }\n" +
                            "})();",
                    null);
        }
    }
    /**
     * Both callers pass true as the second flag; the third tells a new-window request (true) from
     * a redirect (false).
     */
    public interface OnPageRequestCallback {
        boolean handle(String url, boolean settingPath, boolean settingMessage);
    }
    private class NpWebChromeClient extends WebChromeClient {
        private final OnPageRequestCallback pageRequestCallback;

        /**
         * With OPEN_BLANK_BROWSER, the popup is loaded into a new WebView that is never added to a
         * layout here. Otherwise the focused link's "url" is read, and a missing value refuses the
         * window. Because handle receives settingMessage true, onPageRequest returns true for most
         * URLs, so the fallback below runs only when it returns false. Every path except the first
         * returns false, so the WebView never opens its own window.
         */
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger3.error("WebView", "NPWebChromeClient.onCreateWindow(): " + resultMsg.getData());
            Bundle args = getArguments();
            if (args != null && args.getBoolean("OPEN_BLANK_BROWSER", false)) {
                WebView newWebView = new WebView(webView.getContext());
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
            Message message = webView.getHandler().obtainMessage();
            webView.requestFocusNodeHref(message);
            if (message.getData() == null) {
                return false;
            }
            String url = message.getData().getString("url");
            if (url == null) {
                return false;
            }
            Logger3.error("WebView", "NPWebChromeClient.onCreateWindow: " + url);
            if (pageRequestCallback == null || !pageRequestCallback.handle(url, true, true)) {
                Uri uri = Uri.parse(url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(uri != null ? uri.getLastPathSegment() : null)) {
                    try {
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager downloadManager = (DownloadManager) NovaPoshtaApp.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        getParentActivity2().showProgress();
                        getParentActivity2().requestPermissionsWithCallback(result->onDownloadPermissionResult(downloadManager, request, result),
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        return false;
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                        th.printStackTrace();
                    }
                }
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return false;
            }
            return false;
        }
        /**
         * Progress is hidden on both branches. Below Android 10 the request is dropped when the
         * permission is denied; a missing map entry also counts as denied.
         */
        private void onDownloadPermissionResult(DownloadManager downloadManager,
                                                DownloadManager.Request request,
                                                Map<String, Integer> result) {
            // DownloadManager needs the permission only below Android 10; the manifest asks for it up to 28
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Integer.valueOf(PackageManager.PERMISSION_GRANTED).equals(result.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                getParentActivity2().hideProgressOnUi();
                downloadManager.enqueue(request);
            } else {
                getParentActivity2().hideProgressOnUi();
            }
        }
        public void onReceivedTitle(WebView webView, String title) {
            // The arguments must be present and must not set doNotUseReceivedTitle, or the toolbar
            // keeps its title.
            super.onReceivedTitle(webView, title);
            Bundle args = getArguments();
            if (args != null && !args.getBoolean("doNotUseReceivedTitle") && !TextUtils.isEmpty(title)) {
                Logger3.error("WebView", "NPWebChromeClient.onReceivedTitle(): " + title);
                setToolbarTitle(title);
            }
        }
        public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
            // An older pending request is answered with null first so the page is not left
            // waiting. The result comes back in onEventMainThread under request code 88. When no
            // app can pick files, the callback is dropped and false tells the WebView the chooser
            // did not open.
            Logger3.error("WebView", "NPWebChromeClient.onShowFileChooser() ");
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
            fileChooserCallback = valueCallback;
            Intent createIntent = fileChooserParams.createIntent();
            try {
                getParentActivity2().startActivityForResult(createIntent, 88);
                return true;
            } catch (ActivityNotFoundException unused) {
                fileChooserCallback = null;
                return false;
            }
        }

        private NpWebChromeClient(OnPageRequestCallback pageRequestCallback) {
            this.pageRequestCallback = pageRequestCallback;
        }
    }
    private class NpWebViewClient extends WebViewClient {
        private final WeakReference webViewRef;
        private OnPageRequestCallback redirectCallback = null;
        /**
         * Because this is non-null, isPaymentDomain compares host and path segments with scheme
         * and query ignored; the host-suffix check runs only if it is null.
         */
        private Uri paymentResultUri = Uri.parse("https://e-com.checkout.example/result");
        /**
         * Last redirect passed on to the callback; a repeat of it is ignored.
         */
        private String lastRedirectUrl;

        static String addTrailingSlash(String inputUrl) {
            Uri parsedUri = Uri.parse(inputUrl);
            if (parsedUri.getQuery() != null && parsedUri.getPath() != null && !parsedUri.getPath().endsWith("/")) {
                Uri.Builder uriBuilder = parsedUri.buildUpon();
                uriBuilder.path(parsedUri.getPath() + "/");
                inputUrl = uriBuilder.build().toString();
            }
            return inputUrl;
        }
        private boolean isFaviconUrl(String url) {
            // Case-insensitive, since the URL is lowercased first, and it allows a trailing query:
            // ".../static/logo.png?v=2" matches, ".../photo.png" does not.
            return !TextUtils.isEmpty(url) &&
                    url.toLowerCase(Locale.ROOT)
                            .matches(".*/(favicon|icon|ico|img|logo|mylogo)\\.(ico|png|gif|jpg|jpeg|svg)(\\?.*)?$");
        }
        private boolean isPaymentDomain(Uri uri) {
            if (paymentResultUri != null && uri != null) {
                return matchUri(paymentResultUri, uri, true, true);
            } else {
                String host = uri != null ? uri.getHost() : null;
                return host != null && host.endsWith("checkout.example");
            }
        }
        private boolean isPaymentUrl(String url) {
            return !TextUtils.isEmpty(url) && isPaymentDomain(Uri.parse(url));
        }
        private boolean isSameUrl(String url, String otherUrl) {
            // Empty input never matches, so the first redirect, while lastRedirectUrl is still
            // null, is always passed on.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(otherUrl)) {
                return false;
            }
            if (TextUtils.equals(url, otherUrl)) {
                return true;
            }
            try {
                return isSameUri(Uri.parse(url), Uri.parse(otherUrl));
            } catch (Exception unused) {
                return false;
            }
        }
        public boolean isSameUri(Uri uri, Uri uri2) {
            boolean same = false;
            if (uri != null && uri2 != null) {
                if (!TextUtils.isEmpty(uri.getScheme()) && !uri.getScheme().equals(uri2.getScheme())) {
                    return false;
                }
                if (!TextUtils.isEmpty(uri.getHost()) && !uri.getHost().equals(uri2.getHost())) {
                    return false;
                }
                if (!TextUtils.isEmpty(uri.getPath()) && (TextUtils.isEmpty(uri2.getPath()) || !Arrays.equals(uri.getPathSegments().toArray(), uri2.getPathSegments().toArray()))) {
                    return false;
                }
                if (TextUtils.isEmpty(uri.getQuery()) || uri.getQuery().equals(uri2.getQuery())) {
                    same = true;
                }
            }
            return same;
        }
        public boolean matchUri(Uri uri, Uri uri2, boolean ignoreScheme, boolean ignoreQuery) {
            // Same one-sided rules as isSameUri, with scheme and query each skippable; with
            // ignoreQuery set, the query never decides the result.
            boolean matches = false;
            if (uri != null && uri2 != null) {
                if (!ignoreScheme && !TextUtils.isEmpty(uri.getScheme()) && !uri.getScheme().equals(uri2.getScheme())) {
                    return false;
                }
                if (!TextUtils.isEmpty(uri.getHost()) && !uri.getHost().equals(uri2.getHost())) {
                    return false;
                }
                if (!TextUtils.isEmpty(uri.getPath()) && (TextUtils.isEmpty(uri2.getPath()) || !Arrays.equals(uri.getPathSegments().toArray(), uri2.getPathSegments().toArray()))) {
                    return false;
                }
                if (ignoreQuery || TextUtils.isEmpty(uri.getQuery()) || uri.getQuery().equals(uri2.getQuery())) {
                    matches = true;
                }
            }
            return matches;
        }
        @Override
        public void onPageFinished(WebView webView, String url) {
            Logger3.error("WebView", "onPageFinished: " + url);
            AnalyticsEvent2 trace = BannerRegistry.getWebviewLoadTrace();
            trace.put(AnalyticsEvent.WebviewLoadTrace.WebviewLoadParam.Url.getKey(), url);
            trace.stop();
            if (url.toUpperCase().endsWith("#CLOSE")) {
                onFinish();
            }
            if (url.toUpperCase().endsWith("#SHARE")) {
                shareFromWeb(WebViewFragment.this, url);
            }
            Bundle args = getArguments();
            if (args != null) {
                if (!args.getBoolean("doNotUseReceivedTitle")) {
                    Logger3.error("WebView", "onPageFinished(" + url + ") setWebViewTitle(" + webView.getTitle() + ")");
                    setToolbarTitle(webView.getTitle());
                }
                if (args.getBoolean("useLoader")) {
                    getWebView(WebViewFragment.this).setVisibility(View.VISIBLE);
                    getLoader(WebViewFragment.this).setVisibility(View.GONE);
                }
            }
        }
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Logger3.error("WebView", "onPageStarted: " + url);
            // The listener forwards only messages whose origin equals the page's own origin, as
            // JSON, to receiveMessage. Payment pages get a second listener that passes event.data
            // as-is to the payment bridge. The auth check afterwards may schedule the cookie and
            // reload this URL; its result is not used.
            webView.evaluateJavascript("javascript:(function(){" +
                    "window.parent.addEventListener('message',function(event){" +
                    "if(event.origin!==window.location.origin){return;}" +
                    "console.log(event.data.id); " +
                    "NdPostMessage.receiveMessage(JSON.stringify(event.data));" +
                    "});" +
                    "})()", null);
            if (isPaymentUrl(url)) {
                webView.loadUrl("javascript:(function(){" +
                        "window.parent.addEventListener('message',function(event){" +
                        "NpPaymentPostMessage.receiveMessage(event.data);" +
                        "});" +
                        "})()");
            }
            checkAuthUrl(WebViewFragment.this, url);
            super.onPageStarted(webView, url, bitmap);
        }
        @Override
        public void onReceivedError(WebView webView, int errorCode, String errorDescription, String failingUrl) {
            Logger3.error("WebView", "onReceivedError(" + failingUrl + ") " + errorDescription);

            if (isFaviconUrl(failingUrl)) {
                Logger3.error("WebView", "Ignoring FaviconError: " + errorDescription);
                return;
            }

            String emptyContentMessage = null;
            Bundle args = getArguments();
            if (webView.getContentHeight() == 0) { // Empty page
                webView.stopLoading();
                emptyContentMessage = "Empty content";
            } else if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT) {
                if (args != null && args.getBoolean("ShowError", false)) {
                    ToastHelper.showResource(R.string.unknown_error);
                }
                webView.stopLoading();
            }
            BrowserUtils.logWebViewError(
                    errorCode,
                    errorDescription,
                    failingUrl,
                    emptyContentMessage
            );
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Uri url = webResourceRequest.getUrl();
            Logger3.error("WebView", "redirect request: " + url);
            if (TextUtils.equals(url.getScheme(), "http")) {
                Logger3.error("WebView", "redirect request to insecure http");
                return true;
            }
            if (getUrl(WebViewFragment.this).contains("bit.ly")) {
                loadUrl2(addTrailingSlash(url.toString()));
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            // Only favicon errors are handled here, so a missing icon does not produce an error
            // report; all others go to the default handler.
            if (isFaviconUrl(String.valueOf(webResourceRequest.getUrl()))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger3.error("WebView", "Ignoring FaviconError: " + error.getDescription());
                } else {
                    Logger3.error("WebView", "Ignoring FaviconError: " + error);
                }
                return;
            }
            super.onReceivedError(webView, webResourceRequest, error);
        }
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            // The request may be null, so the URL defaults to empty. A 403 on that one sign-in
            // script URL and favicon errors are skipped. The toast is shown only for main-frame or
            // unknown requests, while every other error is logged.
            String urlString = "";
            if (webResourceRequest != null) {
                urlString = String.valueOf(webResourceRequest.getUrl());
            }

            Logger3.error("WebView", "onReceivedHttpError(" + urlString + ") " + webResourceResponse.getStatusCode());

            if (webResourceResponse.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN && urlString.equals("https://accounts.google.com/gsi/client")) {
                Logger3.error("WebView", "403 for https://accounts.google.com/gsi/client");
                return;
            }

            if (isFaviconUrl(urlString)) {
                Logger3.error("WebView", "Ignoring FaviconError: " + webResourceResponse.getStatusCode());
                return;
            }
            if (webResourceRequest == null || webResourceRequest.isForMainFrame()) {
                ToastHelper.showResource(R.string.unknown_error);
            }
            LogTools.appendWebviewLog("WebChromeClient | Error " + webResourceResponse.getStatusCode() + " | url: " + urlString);

            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // Any path ending in "/favicon.ico" is answered locally with an empty body, so no
            // network request is made for it.
            if (webResourceRequest.getUrl() != null && webResourceRequest.getUrl().getPath() != null
                    && webResourceRequest.getUrl().getPath().endsWith("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new ByteArrayInputStream(new byte[0]));
                } catch (Exception e) {
                    Logger3.error("WebView", "favicon.ico error");
                }
            }
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            String redirectUrl = url;

            if (redirectUrl.startsWith("http://")) {
                Logger3.verbose("WebView", "insecure redirect to: " + redirectUrl);
                redirectUrl = redirectUrl.replace("http://", "https://");
            }
            if (redirectCallback != null) {
                if (!isSameUrl(lastRedirectUrl, redirectUrl)) {
                    lastRedirectUrl = redirectUrl;
                    Logger3.error("WebView", "redirect to: " + redirectUrl);
                    return redirectCallback.handle(redirectUrl, true, false);
                } else {
                    Logger3.error("WebView", "recent redirect url - ignored");
                }
            }
            return false;
        }

        private NpWebViewClient(WebView webView, OnPageRequestCallback pageRequestCallback) {
            this.webViewRef = new WeakReference(webView);
            redirectCallback = pageRequestCallback;
        }
    }

    /**
     * Static accessors let the inner client classes reach the fragment's private fields and
     * methods.
     */
    static View getLoader(WebViewFragment fragment) {
        return fragment.loaderView;
    }
    static ValueCallback getFileCallback(WebViewFragment fragment) {
        return fragment.fileChooserCallback;
    }
    static String getUrl(WebViewFragment fragment) {
        return fragment.url;
    }
    static WebView getWebView(WebViewFragment fragment) {
        return fragment.webView;
    }
    static void setFileCallback(WebViewFragment fragment, ValueCallback valueCallback) {
        fragment.fileChooserCallback = valueCallback;
    }

    static boolean checkAuthUrl(WebViewFragment fragment, String authUrl) {
        return fragment.handleAuthUrl(authUrl);
    }

    static void setTitleFromWeb(WebViewFragment fragment, String title) {
        fragment.setToolbarTitle(title);
    }

    static void shareFromWeb(WebViewFragment fragment, String url) {
        fragment.shareWebImage(url);
    }

    void openDocumentDetails(String docNumber) {
        // Phones open the details activity and tablets the details fragment, both started through
        // StarterActivity with the number under "DocNumber".
        Intent intent = new Intent(getActivity(), StarterActivity.class);
        MainTabletActivity.setTarget(getContext(), intent, !DeviceUtils.isTablet() ? InternetDocumentDetailsActivity.class : InternetDocumentFragment.class);
        intent.putExtra("DocNumber", docNumber);
        startActivity(intent);
    }

    public void setupToolbar() {
        // Runs from setupWebView before the first load. When buildWebUrl gives a link, the url
        // field is replaced, and that replaced value is what gets loaded. url must be non-null
        // here; with no toolbar the URL is not rewritten.
        if (toolBar != null) {
            toolBar.setVisibility(View.VISIBLE);
            setToolBar(toolBar);
            String shopingLink = ShoppingLinkActivity.Companion.buildWebUrl(url);
            isShoppingLink = shopingLink != null;
            if(isShoppingLink){
                url = shopingLink;
            }else{
                isShoppingLink = url.contains(ShoppingLinkActivity.linkPrefix) || url.startsWith(ShoppingLinkActivity.baseUrl);
            }
            Bundle args = getArguments();
            // The close button appears when ToolBarCloseButton is set or when the URL counts as a
            // shopping link.
            if ((args != null && args.getBoolean("ToolBarCloseButton", false)) || isShoppingLink) {
                toolBar.setRightButtonIcon(R.drawable.ic_cancel_black_24dp, this::onCloseClick);
            }
        }
    }



}
