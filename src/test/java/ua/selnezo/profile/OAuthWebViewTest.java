package ua.selnezo.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * A link on the page that opens a new window to a file is downloaded: the app asks for the storage permission,
     * and on the system's answer (denied on this SDK, where the manifest asks for it only up to 28) the download
     * is queued and the progress closed.
     */
    @Test
    public void newWindowLinkToAFileIsDownloadedAfterThePermissionAnswer() throws Exception {
        Activity web = open(request());
        WebView view = web.findViewById(R.id.web_view);
        String file = OAuthConfig.baseUrl + "/docs/terms.pdf";
        // the web view that opens the window, reporting the link's address as WebView.requestFocusNodeHref does
        WebView opener = new WebView(web) {
            @Override
            public Handler getHandler() {
                return new Handler(Looper.getMainLooper());
            }

            @Override
            public void requestFocusNodeHref(Message href) {
                href.getData().putString("url", file);
            }
        };
        Shadows.shadowOf(view).getWebChromeClient().onCreateWindow(opener, false, true, Message.obtain());
        Intent asked = Screens.nextStarted(3000);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, names);
        Shadows.shadowOf(web).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        Ui.idle(300);

        DownloadManager downloads = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(file), Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0)).getUri());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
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
