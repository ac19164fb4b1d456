/*
 * Shows one news article. onCreateView inflates the layout, registers the fragment as the
 * activity's back-press handler, loads the article from Realm by the id in the arguments, sets up
 * the toolbar and fills the date, description and web views. The article text is turned into plain
 * text, wrapped in a small HTML page that links an asset stylesheet, and loaded into the WebView.
 * When the page finishes loading, startTimer runs. An SSL error opens a dialog that lets the user
 * proceed or cancel.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog


import ua.selnezo.R
import com.stanko.tools.ResHelper
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.News
import ua.selnezo.db.model.NewsUa
import ua.selnezo.view.custom.CustomWebView
import ua.selnezo.view.np.NPToolBar

class NewsDetailFragment : BaseFragment(), BackPressHandler {
    private var news: News? = null
    private fun wrapInHtml(bodyHTML: String) = String.format("<html>%s<body>%s</body></html>",
            "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\"/><link type=\"text/css\" rel=\"stylesheet\" href=\"webs/news_style.css\"></head>",
            bodyHTML)

    /**
     * Expects a stored NewsUa with the given id. If the lookup finds nothing, the cast throws.
     */
    private fun loadNews(article: String?, lang: String?): News {
        return DBHelper.findObject(realm, NewsUa::class.java, "id", article) as NewsUa
    }

    private fun loadArguments() {
        // Progress is shown before the lookup. If there are no arguments, news stays null and the
        // views fall back to empty text.
        showProgress()
        val args = arguments
        if (args != null) {
            news = loadNews(args.getString(ARTICLE_KEY), args.getString(LANG_KEY))
        }
    }

    private fun setupToolbar(rootView: View) {
        val toolbar = rootView.findViewById<NPToolBar>(R.id.toolbar)!!
        toolbar.setTitleResAndBack(parentActivity, R.string.toolbar_news_detail, true)
        if (DeviceUtils.isTablet()) {
            toolbar.titleText.gravity = Gravity.CENTER
        }
    }

    private fun bindViews(rootView: View) {
        val dateView = rootView.findViewById<TextView>(R.id.date)
        if (dateView != null) {
            // A null news gives an empty string rather than leaving the layout's placeholder text.
            dateView.text = news?.getFormattedDate() ?: ""
        }
        val descriptionView = rootView.findViewById<TextView>(R.id.description)
        if (descriptionView != null) {
            descriptionView.text = news?.getFormattedDescription() ?: ""
        }

        val webView = rootView.findViewById<CustomWebView>(R.id.web_view)
        if (webView != null) {
            webView.settings.javaScriptEnabled = true
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    startTimer()
                }

                // Each known SslError code maps to its own message string, and any other code gets
                // the generic unknown-error text.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    val message: String
                    when (error.primaryError) {
                        SslError.SSL_DATE_INVALID -> message = ResHelper.getString(R.string.np_ssl_date_invalid)
                        SslError.SSL_EXPIRED -> message = ResHelper.getString(R.string.np_ssl_expired)
                        SslError.SSL_IDMISMATCH -> message = ResHelper.getString(R.string.np_ssl_idmismatch)
                        SslError.SSL_NOTYETVALID -> message = ResHelper.getString(R.string.np_ssl_not_yetvalid)
                        SslError.SSL_UNTRUSTED -> message = ResHelper.getString(R.string.np_ssl_untrusted)
                        SslError.SSL_INVALID -> message = ResHelper.getString(R.string.np_ssl_invalid)
                        else -> message = ResHelper.getString(R.string.np_ssl_unknown_error)
                    }
                    // The dialog needs an attached fragment and a live activity as its context.
                    // Without them, this method shows nothing and makes no handler call.
                    if (!isAttached() || parentActivity == null) return
                    // The user decides whether to continue loading despite the certificate error
                    MaterialDialog.Builder(parentActivity)
                            .title(R.string.np_ssl_dialog_title)
                            .content(message)
                            .positiveText(R.string.np_ok_button_title)
                            .negativeText(R.string.np_cancel_button_title)
                            .onPositive { materialDialog, _ ->
                                materialDialog.dismiss()
                                handler.proceed()
                            }
                            .onNegative { _, _ ->
                                handler.cancel()
                            }
                            .build()
                            .show()
                }
            }
            // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24,
            // so older devices use the single-argument form. In both branches toString drops the
            // spans, so only plain text is wrapped into the page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val text: String = news?.getText() ?: ""
                webView.loadDataWithBaseURL("file:///android_asset/", wrapInHtml(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()), "text/html", "utf-8", null)
            } else {
                val text: String = news?.getText() ?: ""
                webView.loadDataWithBaseURL("file:///android_asset/", wrapInHtml(Html.fromHtml(text).toString()), "text/html", "utf-8", null)
            }
        }
    }

    override fun onBackPressed() {
        // The handler is cleared before navigating back, so the activity does not route further
        // back presses to this fragment.
        parentActivity?.setBackPressHandler(null)
        parentActivity?.navigateBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.news_detail, container, false)
        applyTabletPadding(rootView.findViewById(R.id.root_layout))
        parentActivity?.setBackPressHandler(this)
        // Must run before bindViews, which reads the news field this call sets.
        loadArguments()
        setupToolbar(rootView!!)
        bindViews(rootView)
        return rootView
    }

    companion object {
        const val ARTICLE_KEY = "news_article"
        const val LANG_KEY = "news_lang"
    }
}
