package ua.selnezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.oauth.login.OAuthWebViewActivity;
import ua.selnezo.services2.Ui;
import unnamed.OAuthConfig;

@RunWith(RobolectricTestRunner.class)
public class OAuthWebViewTest {

    /**
     * The login's web view (OAuthLoginViewModel, without Custom Tabs) loads the authorization page; the page's
     * redirect to the app's URI with a code ends it with that response for the request.
     */
    @Test
    public void redirectWithACodeAnswersTheAuthorizationResponse() throws Exception {
        AuthorizationRequest request = request();
        Activity web = open(request);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(request.toUri().toString(), Shadows.shadowOf(view).getLastLoadedUrl());

        redirect(view, OAuthConfig.redirectUri + "?code=c0de&state=" + request.state);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(web).getResultCode());
        Intent result = Shadows.shadowOf(web).getResultIntent();
        AuthorizationResponse response = AuthorizationResponse.fromIntent(result);
        assertNotNull(response);
        assertEquals("c0de", response.authorizationCode);
        assertEquals(request.state, response.state);
        assertNull(AuthorizationException.fromIntent(result));
    }

    /** A redirect carrying an error (the user refused) ends the web view cancelled with the server's error. */
    @Test
    public void redirectWithAnErrorIsReportedAsCancelled() throws Exception {
        AuthorizationRequest request = request();
        Activity web = open(request);
        redirect(web.findViewById(R.id.web_view), OAuthConfig.redirectUri + "?error=access_denied&state=" + request.state);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(web).getResultCode());
        AuthorizationException error = AuthorizationException.fromIntent(Shadows.shadowOf(web).getResultIntent());
        assertEquals("access_denied", error.error);
    }

    /** The request as OAuthLoginViewModel.startAuthorization builds it once discovery has given the endpoints. */
    private static AuthorizationRequest request() {
        AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
                Uri.parse(OAuthConfig.baseUrl + "/connect/authorize"), Uri.parse(OAuthConfig.baseUrl + "/connect/token"));
        return new AuthorizationRequest.Builder(config, OAuthConfig.clientHost, "code", Uri.parse(OAuthConfig.redirectUri))
                .setScope(OAuthConfig.scopes).setLoginHint("380671230701").build();
    }

    private static Activity open(AuthorizationRequest request) throws Exception {
        Context context = Ui.phone();
        Intent intent = new Intent(context, OAuthWebViewActivity.class)
                .putExtra("url", request.toUri().toString())
                .putExtra("title", context.getString(R.string.oauth_login_dialog_title))
                .putExtra("authRequest", request.jsonSerializeString());
        Activity web = Screens.open(intent);
        Ui.idle(300);
        return web;
    }

    /** The page navigates to the URL, as the WebView reports it to its client. */
    @SuppressWarnings("deprecation")
    private static void redirect(WebView view, String url) {
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        Ui.idle(300);
    }
}
