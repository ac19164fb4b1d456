/*
 * Displays a banner web page in a WebView with JavaScript enabled, taking the URL and title from
 * the fragment arguments. onCreateView reads the arguments, leaves the screen when the URL is
 * empty, then sets up the toolbar and the WebView and registers itself as the activity's
 * back-press listener. Back first walks the WebView history. A progress dialog shown before
 * loading is hidden in onPageFinished. Any SSL error cancels the load and opens a dialog whose
 * message is chosen from the primary error type.
 */
package ua.selnezo.fragments;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.view.np.NPToolBar;

import uk.co.androidalliance.edgeeffectoverride.WebView;

public class BannerWebFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    private String mBannerUrl;
    private String mTitle;
    private WebView mWebView;
    private MaterialDialog mSSLConnectionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_content, container, false);

        // Set paddings for tablet version
        setTabletPaddings(view.findViewById(R.id.layout_app));

        Bundle args = getArguments();
        // The title is read only when the URL key is present, and callers must put it under
        // exactly the key string used here.
        if (args != null && args.containsKey("BANNER_URL_BUNDLE_KEY")) {
            mBannerUrl = args.getString("BANNER_URL_BUNDLE_KEY");
            mTitle = args.getString("BANNER_TITLE_BANDLE_KEY");
        }

        // A missing or empty URL sends tablets to the previous screen and finishes the activity on
        // phones. The method does not return here, so the rest of the setup still runs.
        if (TextUtils.isEmpty(mBannerUrl)) {
            NovaPoshtaActivity novaPoshtaActivity = getParentActivity();

            if (NovaPoshtaApp.isTablet()) {
                novaPoshtaActivity.navigateToPreviousScreen();
            } else {
                novaPoshtaActivity.finish();
            }
        }

        initToolBar(view);

        initWebView(view);

        getParentActivity().setOnBackPressedListener(this);

        return view;
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.view_np_toolbar);
        toolBar.setTitleAndBack(getParentActivity(), mTitle, false);

        // Phones get a back button on the right of the toolbar; on tablets the toolbar is hidden
        // entirely.
        if (!NovaPoshtaApp.isTablet()) {
            toolBar.setRightButtonIcon(R.drawable.img_btn_back_selector, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getParentActivity().onBackPressed();
                }
            });
        } else {
            toolBar.setVisibility(View.GONE);
        }

        // On API 19 and above, the root view's top margin is set to the negative status bar
        // height, pulling the content up under the status bar. If that height is 0 or less, half
        // the toolbar height is used instead: for example, a 112 px toolbar gives a margin of -56.
        // The cast requires the root's layout params to be FrameLayout params.
        if (DeviceInfo.hasAPI(19)) {
            int systemBarHeight = toolBar.getStatusBarHeight();
            if (systemBarHeight <= 0) {
                systemBarHeight = ((int) toolBar.getToolBarHeight()) / 2;
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rooView.getLayoutParams();
            lp.setMargins(lp.leftMargin, -systemBarHeight, lp.rightMargin, lp.bottomMargin);

            rooView.setLayoutParams(lp);
        }
    }

    private void initWebView(View view) {
        // The progress dialog stays up until onPageFinished hides it.
        showProgressDialog();

        if (NovaPoshtaApp.isAppLocaleUa()) {
            mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_econf_welcome_url_ua));
        } else {
            mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_econf_welcome_url_ru));
        }

        mWebView = (WebView) view.findViewById(R.id.wv_web_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling rejects the certificate, so the page is not loaded over the failing
                // connection; the dialog only reports why.
                handler.cancel();

                String message;

                // Each known primary error code gets its own message; any other code falls through
                // to the generic "certificate invalid" text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_EXPIRED:
                        message = ResHelper.getString(R.string.ssl_cert_error_expired);
                        break;

                    case SslError.SSL_IDMISMATCH:
                        message = ResHelper.getString(R.string.ssl_cert_error_idmismatch);
                        break;

                    case SslError.SSL_NOTYETVALID:
                        message = ResHelper.getString(R.string.ssl_cert_error_not_yet_valid);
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
                }

                // The callback can arrive after the fragment is gone, so the dialog is built only
                // while it is still alive.
                if (!isAlive()) {
                    return;
                }
                // The dialog has only a Cancel button, and tapping it just dismisses the dialog;
                // the page stays unloaded.
                mSSLConnectionDialog = new MaterialDialog.Builder(getParentActivity())
                        .title(R.string.ssl_cert_error_title)
                        .content(message)
                        .negativeText(R.string.cancel_button)
                        .titleColorRes(R.color.text_gray_7)
                        .contentColorRes(R.color.dlg_text_color)
                        .backgroundColorRes(R.color.white)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                materialDialog.dismiss();
                            }
                        })
                        .build();

                mSSLConnectionDialog.show();
            }
        });

        mWebView.loadUrl(mBannerUrl);
    }

    /**
     * Back goes to the previous web page while there is one, and only then to the previous app
     * screen. This listener is not cleared here.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getParentActivity().navigateToPreviousScreen();
        }
    }
}
