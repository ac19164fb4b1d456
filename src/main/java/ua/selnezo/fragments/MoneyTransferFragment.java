/*
 * Displays a money-transfer web page whose URL comes from the fragment arguments, in a WebView
 * with JavaScript and pinch zoom enabled. onCreateView inflates the layout, sets up the toolbar
 * and WebView, and reads the URL through getTransaction. onViewCreated then pulls the view up
 * under the status bar on API 19 and above. If the network is available it loads the URL behind a
 * progress dialog; otherwise it shows a connection dialog that navigates back. The WebViewClient
 * hides the progress dialog when a page finishes, and the first time it records the page as seen
 * and posts OnMoneyTransferSeen. On any certificate error it cancels the load and explains the
 * cause in a dialog.
 */
package ua.selnezo.fragments;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.OnMoneyTransferSeen;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPToolBar;

/**
 * Money Transfer Fragment
 * Load money transfer page and displays it to user
 */

public class MoneyTransferFragment extends NovaPoshtaFragment {

    private NPToolBar mNPToolBar;
    private View mRootView;
    private WebView mWebView;
    /**
     * Set by getTransaction from the "money_transfer_key" argument; it stays null when that key is
     * absent.
     */
    private String mMoneyTransferUrl;
    /**
     * Cached in onCreateView and used later by the WebView callbacks and by destroyView.
     */
    private NovaPoshtaActivity mNovaPoshtaActivity;
    /**
     * Kept in a field so its own negative-button callback can dismiss it; each certificate error
     * replaces it.
     */
    private MaterialDialog mSSLConnectionDialog;


    //---------------------------------------------------------------
    // Override methods
    //---------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(2130903244, container, false);
        // Must be cached before initToolBar, which passes it to the toolbar.
        mNovaPoshtaActivity = getParentActivity();

        setTabletPaddings(mRootView.findViewById(2131690752));

        initToolBar();
        initUI();

        // Only reads the URL; loading waits until onViewCreated, after the WebView is configured.
        getTransaction();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // On API 19 and above the view gets a negative top margin equal to the status bar height,
        // pulling it up behind the bar.
        if (DeviceInfo.hasAPI(19)) {
            int systemBarHeight = mNPToolBar.getStatusBarHeight();
            // fall back to half the toolbar height when the status bar height is unknown
            if (systemBarHeight <= 0){
                // The cast applies before the division, so a toolbar height of 113.0 gives 113 / 2
                // = 56 pixels.
                systemBarHeight = (int) mNPToolBar.getToolBarHeight()/2;
            }
            // This cast requires the fragment's view to sit in a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.setMargins(lp.leftMargin, -systemBarHeight, lp.rightMargin, lp.bottomMargin);
            view.setLayoutParams(lp);
        }

        if (NovaPoshtaApp.isNetworkAvailable()) {

            if (isAlive()) {
                mNovaPoshtaActivity.showProgressDialog();
            }
            // The page load happens here regardless of isAlive; the progress dialog it hides in
            // onPageFinished is only shown above when the fragment is alive.
            mWebView.loadUrl(mMoneyTransferUrl);

        } else {

            if (isAlive()) {
                mNovaPoshtaActivity.showInternetConnectionDialog(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Dismissing the no-connection dialog leaves the screen.
                        destroyView();
                    }
                });
            }
        }
    }

    //---------------------------------------------------------------
    // Functional methods
    //---------------------------------------------------------------

    private void initToolBar() {

        if (isAlive()) {
            mNPToolBar = (NPToolBar) mRootView.findViewById(R.id.np_toolbar);
            // Back arrow only on phones; the title is always centred.
            mNPToolBar.setTitleResAndBack(mNovaPoshtaActivity, R.string.money_transaction, !NovaPoshtaApp.isTablet());
            mNPToolBar.titleText.setGravity(Gravity.CENTER);
        }
    }
    private void initUI() {

        mWebView = (WebView) mRootView.findViewById(R.id.money_transfer_webView);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);

        WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled for every page loaded in this view, including pages reached by
        // navigation.
        settings.setJavaScriptEnabled(true);

        // Together with the wide viewport, this makes pages start zoomed out to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Allows pinch zoom while hiding the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (isAlive()){
                    mNovaPoshtaActivity.hideProgressDialog();
                    // The flag makes the seen event fire only once per install, on the first
                    // finished page.
                    if (!SharedPrefsHelper.isMoneyTransferSeen()) {
                        SharedPrefsHelper.saveMoneyTransferSeen(true);
                        EventBus.getDefault().post(new OnMoneyTransferSeen());
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // Cancelling first means a page with a certificate problem never loads, even when
                // no dialog can be shown afterwards.
                handler.cancel();

                String message;
                // Maps the primary error code to a message; any code not listed falls to the
                // generic certificate text.
                switch (error.getPrimaryError()){
                    case SslError.SSL_NOTYETVALID:
                        message = ResHelper.getString(R.string.ssl_cert_error_not_yet_valid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = ResHelper.getString(R.string.ssl_cert_error_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = ResHelper.getString(R.string.ssl_cert_error_idmismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = ResHelper.getString(R.string.ssl_cert_error_untrusted);
                        break;
                    case SslError.SSL_DATE_INVALID:
                        message = ResHelper.getString(R.string.ssl_cert_error_date_invalid);
                        break;
                    case SslError.SSL_INVALID:
                        message = ResHelper.getString(R.string.ssl_cert_error_invalid);
                        break;
                    default:
                        message = ResHelper.getString(R.string.ssl_cert_error_cert_invalid);
                        break;
                }

                // The load is already cancelled, so a detached fragment simply skips the dialog.
                if (!isAlive()) {
                    return;
                }
                mNovaPoshtaActivity.hideProgressDialog();

                mSSLConnectionDialog = new MaterialDialog.Builder(getParentActivity())
                        .title(R.string.ssl_cert_error_title)
                        .content(message)
                        .negativeText(R.string.cancel_button)
                        .titleColorRes(R.color.general_text)
                        .contentColorRes(2131623991)
                        .backgroundColorRes(R.color.white)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                // Cancel only closes the dialog; the user stays on this screen
                                // with the page not loaded.
                                mSSLConnectionDialog.dismiss();
                            }
                        })
                        .build();

                mSSLConnectionDialog.show();
            }
        });
    }

    /**
     * Get money transfer url
     */
    private void getTransaction() {

        // The arguments bundle must be set; without the key the screen navigates back right away.
        Bundle mBundle = getArguments();

        if (mBundle.containsKey("money_transfer_key")) {
            mMoneyTransferUrl = mBundle.getString("money_transfer_key");

        } else {
            destroyView();
        }
    }

    private void destroyView() {
        // Used for both the missing-URL and the no-connection paths.
        mNovaPoshtaActivity.navigateToPreviousScreen();
    }

}
