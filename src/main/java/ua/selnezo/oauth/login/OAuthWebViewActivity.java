/*
 * Runs an OAuth authorization page inside a web view fragment and turns the redirect back to the
 * app into an activity result. onCreate first sets a user-canceled result, so leaving the screen
 * any other way reports cancellation. The fragment's page callback checks each load. A matching
 * redirect replaces that result with either an error or an authorization response built from the
 * serialized request in the intent.
 */
package ua.selnezo.oauth.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;

import ua.selnezo.activity.BaseActivity;

import unnamed.OAuthConfig;
import unnamed.WebViewFragment;

public class OAuthWebViewActivity extends BaseActivity {

    private WebViewFragment webFragment;

    private boolean shouldOverrideUrl(String url, boolean userInitiated, boolean isRedirect){
        // Only a user-initiated, non-redirect load of the redirect URI completes the flow
        if(userInitiated && !isRedirect && url.startsWith(OAuthConfig.REDIRECT_SCHEME)){
            AuthorizationRequest authRequest = null;
            try {
                // If the "authRequest" extra is missing or malformed, the screen closes with the
                // canceled result set in onCreate.
                authRequest = AuthorizationRequest.jsonDeserialize(
                        getIntent().getStringExtra("authRequest"));
            } catch (JSONException | NullPointerException e) {
                finish();
                return false;
            }
            Uri responseUri = Uri.parse(url);
            AuthorizationException authEx;
            String error = responseUri.getQueryParameter("error");
            if (!TextUtils.isEmpty(error)){
                authEx = AuthorizationException.fromOAuthRedirect(responseUri);
                setResult(RESULT_CANCELED, authEx.toIntent());
            } else {
                AuthorizationResponse.Builder builder = new AuthorizationResponse.Builder(authRequest);
                AuthorizationResponse response = builder.fromUri(responseUri).build();
                    setResult(RESULT_OK, response.toIntent());
            }
            // The flow ends through the fragment. Returning false in every case leaves the load
            // itself to the web view.
            webFragment.onFinish();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first so that back navigation or any early finish reports a user-canceled flow to
        // the caller.
        setResult(RESULT_CANCELED, 
                AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW, null).toIntent());
        
        webFragment = new WebViewFragment();
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        webFragment.setArguments(args);
        webFragment.pageRequestCallback = this::shouldOverrideUrl;
        showFragmentWithoutStack(webFragment);
    }
}
