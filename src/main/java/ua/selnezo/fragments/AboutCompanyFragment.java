/*
 * Shows either an about page or a terms page inside a web view, with a toolbar whose right button
 * opens a screen listing third-party libraries. The title and page type come from the fragment
 * arguments. A progress dialog is opened when they are read and closed by the web view client when
 * the page finishes loading. An SSL error cancels the load and shows a dialog whose message
 * depends on the kind of error. getBundle must run before initToolBar and initUI, because both of
 * them read the title and the type it sets.
 */
package ua.selnezo.fragments;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.util.Colors;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.views.custom.CustomWebView;
import ua.selnezo.view.np.NPToolBar;

import uk.co.androidalliance.edgeeffectoverride.ScrollView;

public class AboutCompanyFragment extends NovaPoshtaFragment
{
	public static enum WebActivityType
	{
		ABOUT_UKR("about_ukr"),
		ABOUT_RUS("about_rus"),
		TERMS("terms");

		private final String type;

		WebActivityType(String type)
		{
			this.type = type;
		}

		String getUrl()
		{
			return String.format("file:///android_asset/webs/%s.html", type);
		}
	}

	private ScrollView scrollViewAbout;
	public CustomWebView webViewAbout;
	public WebView webViewTerms;

	private String title;
	private AboutCompanyFragment.WebActivityType type;
	private MaterialDialog mSSLConnectionDialog;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.about_activity_layout, container, false);
		setTabletPaddings(rootView.findViewById(R.id.scrollViewAbout));
		// Must come before initToolBar and initUI, which read the title and type set here.
		getBundle();
		initToolBar(rootView);
		initUI(rootView);
		return rootView;
	}

	private void getBundle()
	{
		// The dialog opened here is hidden by onPageFinished in the client that setWebView
		// installs.
		this.showProgressDialog();

		// The arguments must be set and must hold a title string and a WebActivityType under these
		// two keys.
		Bundle bundle = this.getArguments();
		this.title = bundle.getString("web_activity_title");
		this.type = (WebActivityType) bundle.getSerializable("web_activity_type");
	}

	private void initToolBar(View rootView)
	{
		NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.tool_bar);
		// The back button is shown only when the app is not running on a tablet.
		toolBar.setTitleAndBack(getParentActivity(), this.title, !NovaPoshtaApp.isTablet());

		toolBar.setRightButtonIcon(R.drawable.ic_info_outline, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startLibsActivity();
			}
		});
	}

	private void startLibsActivity()
	{
		// The same red is passed for both colours of the library screen.
		int redColor = ResHelper.getColor(R.color.material_red_500);

		new LibsBuilder()
				.withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
				.withActivityColor(new Colors(redColor, redColor))
				.withActivityTitle(ResHelper.getString(R.string.third_party_libs))
				.withAboutIconShown(true)
				.withAboutVersionShown(true)
				.withAboutDescription("<b>List of used libraries...</b>")
				.withFields(R.string.class.getFields())
				.withAutoDetect(true)
				.start(getParentActivity());
	}

	private void initUI(View rootView)
	{
		this.scrollViewAbout = (ScrollView) rootView.findViewById(R.id.scrollViewAbout);
		this.webViewAbout = (CustomWebView) rootView.findViewById(R.id.wvAbout);
		this.webViewTerms = (WebView) rootView.findViewById(R.id.wvTerms);

		// Only one web view stays visible. TERMS hides the scroll view that holds the about view,
		// and every other type hides the terms view.
		if (this.type == WebActivityType.TERMS)
		{
			this.scrollViewAbout.setVisibility(View.GONE);
			setWebView(this.webViewTerms);
		}
		else
		{
			this.webViewTerms.setVisibility(View.GONE);
			setWebView(this.webViewAbout);
		}
	}

	private void setWebView(WebView webView)
	{
		webView.getSettings().setJavaScriptEnabled(true);

		if (this.type == WebActivityType.TERMS)
		{
			// The terms address comes from a string resource: the Ukrainian one when the app
			// locale is Ukrainian, otherwise the Russian one.
			webView.loadUrl(
					NovaPoshtaApp.isAppLocaleUa()
							? ResHelper.getString(R.string.terms_of_service_ua)
							: ResHelper.getString(R.string.terms_of_service_ru));
		}
		else
		{
			webView.loadUrl(this.type.getUrl());
		}

		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				hideProgressDialog();
			}

			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
			{
				String errorToken;

				// Maps the primary error code to a message. Any code not listed falls through to
				// the generic invalid-certificate text.
				switch (error.getPrimaryError())
				{
					case SslError.SSL_NOTYETVALID:
					{
						errorToken = ResHelper.getString(R.string.ssl_cert_error_not_yet_valid);
						break;
					}
					case SslError.SSL_EXPIRED:
					{
						errorToken = ResHelper.getString(R.string.ssl_cert_error_expired);
						break;
					}
					case SslError.SSL_IDMISMATCH:
					{
						errorToken = ResHelper.getString(R.string.ssl_cert_error_idmismatch);
						break;
					}
					case SslError.SSL_UNTRUSTED:
					{
						errorToken = ResHelper.getString(R.string.ssl_cert_error_untrusted);
						break;
					}
					case SslError.SSL_DATE_INVALID:
					{
						errorToken = ResHelper.getString(R.string.ssl_cert_error_date_invalid);
						break;
					}
					case SslError.SSL_INVALID:
					{
						errorToken = ResHelper.getString(R.string.ssl_cert_error_invalid);
						break;
					}
					default:
					{
						errorToken = ResHelper.getString(R.string.ssl_cert_error_cert_invalid);
						break;
					}
				}
				// The load is cancelled even when the fragment is no longer alive, so the page
				// never continues past a certificate error.
				handler.cancel();
				// With the fragment gone there is no parent activity to build the dialog on, so
				// only the cancel happens.
				if (!isAlive())
				{
					return;
				}
				mSSLConnectionDialog = new MaterialDialog.Builder(getParentActivity())
						.title(R.string.ssl_cert_error_title)
						.content(errorToken)
						.negativeText(R.string.cancel_button)
						.titleColorRes(R.color.main_black)
						.negativeColorRes(R.color.material_red_500)
						.contentColorRes(R.color.main_black_light)
						.backgroundColorRes(R.color.main_white)
						.onNegative(new MaterialDialog.SingleButtonCallback()
						{
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
							{
								// The dialog has only a cancel button, and dismissing it does not
								// retry the load.
								mSSLConnectionDialog.dismiss();
							}
						})
						.build();
				mSSLConnectionDialog.show();
			}
		});
	}
}
