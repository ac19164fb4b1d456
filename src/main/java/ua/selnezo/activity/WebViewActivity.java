/*
 * Shows WebViewFragment with the starting intent's extras and handles its page requests through
 * shouldOverrideUrl. A user-initiated payout URL returns sid, useRedirect and the card fields as
 * RESULT_OK and closes the fragment.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.WebLauncher;
import unnamed.WebViewFragment;

public class WebViewActivity extends BaseActivity {
    private WebViewFragment fragment;

    private boolean shouldOverrideUrl(String url, boolean isUserAction, boolean showSettings) {
        Uri uri;
        // A URL that fails to parse becomes Uri.EMPTY, so none of the scheme, host or suffix
        // checks below match it.
        try {
            uri = Uri.parse(url);
        } catch (Throwable th) {
            uri = Uri.EMPTY;
        }
        if (!isUserAction || showSettings || !url.contains("SecurePayment/payout?")) {
            String uriString = uri.toString().toLowerCase();
            // The test is case-insensitive, so "doc.PDF" matches. Matching links go to
            // WebLauncher, and its answer is returned to the fragment.
            if (uriString.endsWith(".pdf") || "viber".equals(uri.getScheme()) || "viber.me".equals(uri.getHost()) || "t.me".equals(uri.getHost())) {
                return WebLauncher.open(this, url);
            }
            // A URL ending in #close, in any case, closes the fragment, and false is still
            // returned.
            if (uri.toString().toUpperCase().endsWith("#CLOSE")) {
                fragment.onFinish();
            } else if (showSettings) {
                showSettingsMessage(url);
                return true;
            }
            return false;
        }
        Intent intent = new Intent();
        intent.putExtra("sid", uri.getQueryParameter("sid"));
        // Boolean.valueOf gives false when the parameter is missing.
        intent.putExtra("useRedirect", Boolean.valueOf(uri.getQueryParameter("useRedirect")));
        intent.putExtra("Cash2CardPAN", uri.getQueryParameter("Cash2CardPAN"));
        intent.putExtra("Cash2CardAlias", uri.getQueryParameter("Cash2CardAlias"));
        setResult(RESULT_OK, intent);
        fragment.onFinish();
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        fragment = new WebViewFragment();
        fragment.setArguments(intent.getExtras());
        fragment.pageRequestCallback = (url, isUserAction, showSettings) -> WebViewActivity.this.shouldOverrideUrl(url, isUserAction, showSettings);
        showFragmentWithoutStack(fragment);
    }
}
