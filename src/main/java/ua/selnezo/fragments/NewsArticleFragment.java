/*
 * Shows one stored news article: its date, its title, and its HTML body in a web view. A language
 * argument decides whether the Ukrainian or the Russian table is read. onCreateView registers the
 * fragment as the activity's back handler and then runs three steps in order. getTransaction opens
 * a progress dialog and loads the News record by id from Realm; initToolBar sets the title; initUI
 * fills the text views and loads the body, wrapped by getHtmlData, into the CustomWebView.
 * onPageFinished closes the progress dialog, certificate errors cancel the load and show a dialog,
 * and onBackPressed unregisters the handler and navigates back.
 */
package ua.selnezo.fragments;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.News;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.views.custom.CustomWebView;
import ua.selnezo.view.np.NPToolBar;

/**
 * Fragment containing a news article view.
 */

public class NewsArticleFragment extends NovaPoshtaFragment implements OnBackPressedListener{

    private TextView date;
    private TextView title;
    private CustomWebView webView;

    /**
     * Filled by getTransaction and read by initUI, so getTransaction has to run first.
     */
    private News news;

    /**
     * Kept in a field so its negative-button callback can dismiss it.
     */
    private MaterialDialog mSSLConnectionDialog;

    private Context mAppContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_article, container, false);

        setTabletPaddings(view.findViewById(2131689988));

        mAppContext = NovaPoshtaApp.getAppContext();
        // Routes the activity's back presses to onBackPressed here until that method clears the
        // registration.
        getParentActivity().setOnBackPressedListener(this);

        // Order matters: initUI reads news, which only getTransaction sets.
        getTransaction();
        initToolBar(view);
        initUI(view);

        return view;
    }

    private void getTransaction() {
        // Stays open until onPageFinished hides it.
        showProgressDialog();

        Bundle bundle = getArguments();

        String article = bundle.getString("news_article");
        String lang = bundle.getString("news_lang");

        // Only the exact value "uk" selects NewsUa; any other value, such as "ru" or "en", reads
        // NewsRu, and a null language would throw here.
        if (lang.equals("uk")) { // get ua or ru article from db, depending on lang

            // Looks up the record whose "id" field equals the article argument and casts it to the
            // shared News type.
            news = (News) DBHelper.findObject(mRealm, NewsUa.class, "id", article);

        } else {
            news = (News) DBHelper.findObject(mRealm, NewsRu.class, "id", article);
        }
    }

    private void initToolBar(View rootView) {
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.np_toolbar);
        // The back arrow is always shown, and the title is centred only on tablets.
        toolBar.setTitleResAndBack(getParentActivity(), R.string.news, true);

        if (NovaPoshtaApp.isTablet()){
            toolBar.titleText.setGravity(Gravity.CENTER);
        }
    }

    private void initUI(View rootView) {
        date = (TextView) rootView.findViewById(R.id.text_date);
        title = (TextView) rootView.findViewById(R.id.text_title);
        webView = (CustomWebView) rootView.findViewById(R.id.web_view);

        date.setText(news.getFormattedDate());
        title.setText(news.getFormattedDescription());

        WebSettings webViewSettings = webView.getSettings();
        // JavaScript is on for the article body rendered below.
        webViewSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // The load is cancelled before anything else, so content under a bad certificate
                // is never shown.
                handler.cancel();

                String message;
                // Converts the primary error into a readable message; unlisted codes get the
                // generic certificate text.
                switch(error.getPrimaryError()) {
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

                // If the fragment is gone, the load stays cancelled and no dialog appears.
                if (!isAlive()) {
                    return;
                }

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
                                // Closing the dialog leaves the user on the article with that
                                // resource not loaded.
                                mSSLConnectionDialog.dismiss();
                            }
                        })
                        .build();

                mSSLConnectionDialog.show();
            }
        });

        // text autosizing is only available from KitKat on
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Text autosizing lets the body text scale for readability on narrow screens.
            webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // The asset base URL lets the relative stylesheet link in getHtmlData resolve to
        // webs/news_style.css among the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", getHtmlData(news.getText()), "text/html", "utf-8", null);
    }

    private String getHtmlData(String bodyHTML) {
        // Fixes the page width to the device width and disables user scaling; the stylesheet is
        // linked relative to the base URL.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\"/>" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"webs/news_style.css\"></head>";
        // The stored body is inserted unchanged between the body tags.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onBackPressed() {
        // Clearing the listener first stops the activity from sending later back presses to this
        // fragment once it has left the screen.
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().navigateToPreviousScreen();
    }
}
