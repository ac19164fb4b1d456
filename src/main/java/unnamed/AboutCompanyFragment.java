/*
 * Builds the about screen: reads the title and page type from the arguments, shows one of two web
 * views and hides the other one's container. setWebView enables JavaScript and loads either a
 * bundled asset page or the locale's terms address from string resources. It then installs a
 * client that calls setLoadingVisible(false) when a page finishes and cancels on certificate
 * errors, explaining the reason in a dialog whose text comes from sslErrorText.
 */
package unnamed;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import com.afollestad.materialdialogs.MaterialDialog;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.view.custom.CustomWebView;
import ua.selnezo.view.np.NPToolBar;

/**
 * Shows the about text (a bundled page inside a scroll view) or the terms page (a web page),
 * chosen by the AboutType passed under "web_activity_type", with the title under
 * "web_activity_title".
 */
public class AboutCompanyFragment extends BaseFragment {

    /**
     * Each value names an HTML file in the bundled webs folder; getUrl is never used for TERMS,
     * whose page comes from a string resource instead.
     */
    public enum AboutType {
        ABOUT_UKR("about_ukr"),
        ABOUT_RUS("about_rus"),
        TERMS("terms");

        private final String page;

        AboutType(String page) {
            this.page = page;
        }

        String getUrl() {
            // For example ABOUT_RUS becomes the asset path ending in webs/about_rus.html.
            return String.format("file:///android_asset/webs/%s.html", page);
        }
    }

    private String title;
    private AboutType type;
    private MaterialDialog sslDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.about_activity_layout, container, false);
        applyTabletPadding(rootView.findViewById(R.id.scrollViewAbout));
        final Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("web_activity_title");
            type = (AboutType) bundle.getSerializable("web_activity_type");
        }
        // Missing arguments or a missing type fall back to the Ukrainian about page, so the code
        // below can rely on type being set.
        if (type == null) {
            type = AboutType.ABOUT_UKR;
        }
        // Hidden by the page client once the page has loaded.
        showProgress();
        final NPToolBar toolBar = rootView.findViewById(R.id.tool_bar);
        toolBar.setTitleAndBack(getParentActivity2(), title, !DeviceUtils.isTablet());

        final ScrollView scrollViewAbout = rootView.findViewById(R.id.scrollViewAbout);
        final CustomWebView webViewAbout = rootView.findViewById(R.id.wvAbout);
        final WebView webViewTerms = rootView.findViewById(R.id.wvTerms);
        // Terms use the plain WebView, every other type the CustomWebView inside the scroll view;
        // the unused view's container is hidden.
        if (type == AboutType.TERMS) {
            scrollViewAbout.setVisibility(View.GONE);
            setWebView(webViewTerms);
        } else {
            webViewTerms.setVisibility(View.GONE);
            setWebView(webViewAbout);
        }
        return rootView;
    }

    private void setWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        if (type == AboutType.TERMS) {
            webView.loadUrl(NovaPoshtaApp.isAppLocaleUa()
                    ? ResourceStrings.getString(R.string.terms_of_service_ua)
                    : ResourceStrings.getString(R.string.terms_of_service_ru));
        } else {
            webView.loadUrl(type.getUrl());
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoadingVisible(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The page never proceeds past a certificate error; the dialog only tells why.
                handler.cancel();
                setLoadingVisible(false);
                // A detached fragment has no activity to host the dialog, so only the cancel and
                // the loading change happen.
                if (!isAttached()) return;
                // Kept in a field so the negative button can dismiss this dialog; a later error
                // replaces the reference.
                sslDialog = new MaterialDialog.Builder(getParentActivity2())
                        .title(R.string.ssl_cert_error_title)
                        .content(sslErrorText(error.getPrimaryError()))
                        .negativeText(R.string.cancel_button)
                        .onNegative((dialog, which) -> sslDialog.dismiss())
                        .build();
                sslDialog.show();
            }
        });
    }

    /**
     * Maps the primary error code to a message; any code not listed gets the generic
     * invalid-certificate text.
     */
    private static String sslErrorText(int primaryError) {
        switch (primaryError) {
            case SslError.SSL_NOTYETVALID:
                return ResourceStrings.getString(R.string.ssl_cert_error_not_yet_valid);
            case SslError.SSL_EXPIRED:
                return ResourceStrings.getString(R.string.ssl_cert_error_expired);
            case SslError.SSL_IDMISMATCH:
                return ResourceStrings.getString(R.string.ssl_cert_error_idmismatch);
            case SslError.SSL_UNTRUSTED:
                return ResourceStrings.getString(R.string.ssl_cert_error_untrusted);
            case SslError.SSL_DATE_INVALID:
                return ResourceStrings.getString(R.string.ssl_cert_error_date_invalid);
            case SslError.SSL_INVALID:
                return ResourceStrings.getString(R.string.ssl_cert_error_invalid);
            default:
                return ResourceStrings.getString(R.string.ssl_cert_error_cert_invalid);
        }
    }
}
