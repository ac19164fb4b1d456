/*
 * Shows a web page whose address arrives in the fragment arguments under "money_transfer_key".
 * onCreateView builds the toolbar and web view, then reads the arguments. onViewCreated loads the
 * page only when the app state is loaded; otherwise it asks the host activity for a confirm
 * dialog, and confirming closes the screen. When a page finishes loading, the progress indicator
 * is hidden and the seen flag is stored and announced once. A certificate error cancels the load
 * and shows a dialog that names the failed check.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;


import ua.selnezo.R;
import ua.selnezo.event.OnMoneyTransferSeen;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.view.np.NPToolBar;

public class MoneyTransferWebFragment extends BaseFragment {

    private View rootView;
    private NPToolBar toolbar;
    private WebView webView;

    /**
     * Set in onCreateView from getParentActivity2(). The web view callbacks that run later use it
     * only after an isAttached() check.
     */
    private BaseActivity hostActivity;
    private String url;
    private MaterialDialog sslErrorDialog;

    private void closeScreen() {
        navigateBack();
    }

    /**
     * If the bundle or the key is missing, the screen navigates back and url is left unset.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("money_transfer_key")) {
            url = args.getString("money_transfer_key");
        } else {
            closeScreen();
        }
    }

    /**
     * JavaScript is on. Wide viewport with overview mode fits the page to the screen width. Pinch
     * zoom works while the on-screen zoom buttons stay hidden.
     */
    private void setupWebView() {
        webView = rootView.findViewById(R.id.mt_web_view);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page can finish after the fragment has left its activity. The guard keeps
                // hostActivity and the flag untouched in that case.
                if (isAttached()) {
                    hostActivity.hideProgressOnUi();
                    // The event is posted only while the stored flag is still false. The flag is
                    // set first, so later page loads post nothing.
                    if (!AppPreferences2.isMoneyTransferSeen()) {
                        AppPreferences2.setMoneyTransferSeen(true);
                        EventBus2.getDefault().post(new OnMoneyTransferSeen());
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                int sslError = error.getPrimaryError();
                String errorMessage;
                // Maps the primary SSL error to a specific message. Any code not listed gets the
                // generic invalid-certificate text.
                switch (sslError) {
                    case SslError.SSL_UNTRUSTED:
                        errorMessage = ResourceStrings.getString(R.string.ssl_cert_not_trusted_by_mobile_phone);
                        break;
                    case SslError.SSL_EXPIRED:
                        errorMessage = ResourceStrings.getString(R.string.ssl_cert_has_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        errorMessage = ResourceStrings.getString(R.string.ssl_cert_website_doesnt_match);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        errorMessage = ResourceStrings.getString(R.string.ssl_cert_isnt_valid_yet);
                        break;
                    case SslError.SSL_DATE_INVALID:
                        errorMessage = ResourceStrings.getString(R.string.ssl_cert_date_invalid);
                        break;
                    case SslError.SSL_INVALID:
                        errorMessage = ResourceStrings.getString(R.string.ssl_cert_is_invalid);
                        break;
                    default: {
                        errorMessage = ResourceStrings.getString(R.string.ssl_cert_invalid);
                    }
                }

                // loading stops on a certificate error and the user is told why
                handler.cancel();
                // The dialog offers only a negative button, and that button just dismisses it. The
                // lambda reads the field, which is assigned before show(), so the button can reach
                // the dialog.
                sslErrorDialog = new MaterialDialog.Builder(getParentActivity2())
                        .title(R.string.ssl_cert_date_invalid_dialog_title)
                        .content(errorMessage)
                        .negativeText(R.string.button_no)
                        .onNegative((dialog, which) -> sslErrorDialog.dismiss())
                        .build();

                sslErrorDialog.show();
            }

        });
    }

    /**
     * Its signature matches the dialog callback. Any confirmation closes the screen.
     */
    private void onConfirmDialog(MaterialDialog dialog, DialogAction which) {
        closeScreen();
    }

    private void setupToolbar() {
        if (!isAttached()) return;
        toolbar = rootView.findViewById(R.id.menu_toolbar);
        // The back arrow is shown only on phones; tablets pass false.
        toolbar.setTitleResAndBack(hostActivity, R.string.anans, !DeviceUtils.isTablet());
        toolbar.titleText.setGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_mt_web_view, container, false);
        hostActivity = getParentActivity2();

        applyTabletPadding(rootView.findViewById(R.id.mt_table_layout));
        setupToolbar();
        setupWebView();
        // Arguments are read after the views exist, so a missing URL triggers navigation back only
        // once the layout is built.
        readArguments();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Progress shown here is hidden only by onPageFinished in the web view client.
        if (NovaPoshtaApp.isStateLoaded()) {
            if (isAttached()) {
                hostActivity.showProgress();
            }
            webView.loadUrl(url);
        } else {
            if (isAttached())
                hostActivity.showConfirmDialog(this::onConfirmDialog);
        }
    }

}
