/*
 * Receives the authorization redirect URI, logs it, and forwards it inside AppAuth's
 * response-handling intent. It then finishes at once, so it does not stay on the back stack.
 */
package ua.selnezo.oauth.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import net.openid.appauth.AuthorizationManagementActivity;

import unnamed.LogTools;

/**
 * Handles the authorization redirect back to the app.
 */
public class NPRedirectUriReceiverActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogTools.appendOauthLog("AuthorizationRedirect");
        Intent  intent = AuthorizationManagementActivity.createResponseHandlingIntent(this, getIntent().getData());
        // Retargets the library-built intent at NPAuthorizationManagementActivity while keeping
        // the response data and extras the library put into it.
        intent.setComponent(new ComponentName(NPRedirectUriReceiverActivity.this, NPAuthorizationManagementActivity.class));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
    }

}
