/*
 * Robolectric tests for two entry screens. The web page screen, given a URL, a title and
 * no_auth_required, must show the title and hand the URL to its WebView. The OAuth redirect
 * receiver, opened by a VIEW intent that carries the redirect URI, must pass that same URI on to
 * the authorization management screen and then finish.
 */
package ua.selnezo.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.Screens;
import ua.selnezo.oauth.login.NPAuthorizationManagementActivity;
import ua.selnezo.oauth.login.NPRedirectUriReceiverActivity;
import ua.selnezo.webview.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class WebOAuthTest {

    @Test
    public void webViewShowsTheTitleAndLoadsTheUrl() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        String url = "https://forms.example/claim";
        WebViewActivity web = Screens.open(new Intent(context, WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "Заява").putExtra("no_auth_required", true));
        // The condition never holds, so this call only runs out its full timeout, which gives the
        // screen's queued work time to set the title before it is read.
        FeatureScreens.waitFor(() -> false, 1000);
        assertTrue(FeatureScreens.texts(web).contains("Заява"));
        WebView view = web.findViewById(ua.selnezo.R.id.web_view_page);
        // Robolectric's WebView shadow records the last URL the view was asked to load; no page is
        // fetched.
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void oauthRedirectIsHandedToTheManagementScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Uri redirect = Uri.parse("ua.selnezo:/oauth2redirect?code=abc&state=s1");
        NPRedirectUriReceiverActivity receiver = Screens.open(new Intent(Intent.ACTION_VIEW, redirect)
                .setClass(context, NPRedirectUriReceiverActivity.class));
        // getNextStartedActivity takes the intent the receiver started while opening. The receiver
        // must forward the redirect unchanged and close, so it does not stay on the back stack.
        Intent next = Shadows.shadowOf(receiver).getNextStartedActivity();
        assertEquals(NPAuthorizationManagementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(redirect, next.getData());
        assertTrue(receiver.isFinishing());
    }
}
