/*
 * Loads a conference welcome page into a WebView with JavaScript on. Both the page URL and the
 * toolbar title come from remote config keys picked by app locale. A progress dialog is shown
 * before the load and hidden when a page finishes or an SSL error arrives. Every SSL error cancels
 * the load and, if the fragment is still alive, opens a dialog that describes the primary error.
 * Back presses step back through the WebView history first and only leave the screen when there is
 * no earlier page.
 */
package ua.selnezo.fragments.beacon;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.view.np.NPToolBar;

import uk.co.androidalliance.edgeeffectoverride.WebView;

public class BeaconConferenceWebFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    /**
     * Assigned in initWebView. onBackPressed dereferences it, which works because onCreateView
     * registers the back listener only after initWebView has run.
     */
    WebView mWebView;

    /**
     * Kept in a field and replaced by a new dialog on each SSL error.
     */
    private MaterialDialog mSSLConnectionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_econference_web, container, false);
        setTabletPaddings(rootView.findViewById(R.id.main_layout));

        initToolBar(rootView);
        initWebView(rootView);

        getParentActivity().setOnBackPressedListener(this);

        return rootView;
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar)rooView.findViewById(R.id.toolBar);

        String title;
        if (NovaPoshtaApp.isAppLocaleUa()) {
            title = mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_econf_title_ua));
        } else {
            title = mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_econf_title_ru));
        }

        toolBar.setTitleAndBack(getParentActivity(), title, false);

        toolBar.setRightButtonIcon(R.drawable.ic_mail_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().onBackPressed();
            }
        });

        // On API 19 and above the root view gets a negative top margin equal to the status bar
        // height, pulling the toolbar up under the status bar.
        if (DeviceInfo.hasAPI(19)) {
            int systemBarHeight = toolBar.getStatusBarHeight();
            if (systemBarHeight <= 0) {
                // Fallback when no status bar height is reported. The cast applies before the
                // division, so a toolbar height of 113.0 gives 113 / 2 = 56.
                systemBarHeight = (int)toolBar.getToolBarHeight() / 2;
            }

            // Requires the root view's layout params to be FrameLayout.LayoutParams. Only the top
            // margin changes; the other three margins are kept.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)rooView.getLayoutParams();
            lp.setMargins(lp.leftMargin, -systemBarHeight, lp.rightMargin, lp.bottomMargin);
            rooView.setLayoutParams(lp);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View view) {
        // Shown before the URL is known or loaded; onPageFinished or onReceivedSslError hides it.
        showProgressDialog();

        String url;
        if (NovaPoshtaApp.isAppLocaleUa()) {
            url = mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_econf_welcome_url_ua));
        } else {
            url = mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_econf_welcome_url_ru));
        }

        mWebView = (WebView)view.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, SslError error) {
                String errorDescription;

                switch (error.getPrimaryError()) {
                    case SslError.SSL_DATE_INVALID:
                        errorDescription = ResHelper.getString(R.string.ssl_cert_error_date_invalid);
                        break;
                    case SslError.SSL_EXPIRED:
                        errorDescription = ResHelper.getString(R.string.ssl_cert_error_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        errorDescription = ResHelper.getString(R.string.ssl_cert_error_idmismatch);
                        break;
                    case SslError.SSL_INVALID:
                        errorDescription = ResHelper.getString(R.string.ssl_cert_error_invalid);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        errorDescription = ResHelper.getString(R.string.ssl_cert_error_not_yet_valid);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        errorDescription = ResHelper.getString(R.string.ssl_cert_error_untrusted);
                        break;
                    default:
                        errorDescription = ResHelper.getString(R.string.ssl_cert_error_cert_invalid);
                }

                // Cancelled before the alive check, so the pending request is resolved even when
                // the fragment has gone and no dialog is shown.
                handler.cancel();
                hideProgressDialog();
                if (!isAlive()) {
                    return;
                }

                // The dialog has only a cancel button that dismisses it; the WebView is left on
                // whatever it showed before the error.
                mSSLConnectionDialog = new MaterialDialog.Builder(getParentActivity())
                    .title(R.string.ssl_cert_error_title)
                    .content(errorDescription)
                    .negativeText(R.string.cancel_button)
                    .titleColorRes(R.color.np_black)
                    .contentColorRes(R.color.np_gray2)
                    .backgroundColorRes(R.color.white)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                .build();

                mSSLConnectionDialog.show();
            }
        });

        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back within the page history first; only when there is no earlier page does it
        // unregister and leave the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getParentActivity().setOnBackPressedListener(null);
            getParentActivity().navigateToPreviousScreen();
        }
    }
}
