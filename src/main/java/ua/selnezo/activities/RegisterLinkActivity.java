/*
 * Handles an incoming registration link and a pending app invitation. A VIEW intent with data is
 * checked for the registration_request campaign, which leads to startRegistrationActivity, and the
 * activity then finishes. A GoogleApiClient with the App Invite API is then built, auto-managed by
 * this activity, and asked for an invitation; a found deep link is only logged before finishing.
 * startRegistrationActivity picks RegisterActivity or StarterActivity from the profile state and
 * whether MainActivity is on the stack.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.stanko.tools.Log;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;

public class RegisterLinkActivity extends NovaPoshtaActivity implements GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the intent that started this activity
        Intent intent = getIntent();

        Log.i("intent action: " + intent.getAction() + " intent.data: " + intent.getData());

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            // A VIEW intent without data ends here, before the Google client is built.
            if (data == null) {
                finish();
                return;
            }
            handleDeepLink(data);
        }

        // enableAutoManage ties connect and disconnect to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */,
                        this /* OnConnectionFailedListener */)
                .addApi(AppInvite.API)
                .build();

        boolean autoLaunchDeepLink = false; //make sure that invite method will be returns intent instead of performing auto-deep-link
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient,
                this,
                autoLaunchDeepLink).setResultCallback(
                new ResultCallback<AppInviteInvitationResult>() {
                    @Override
                    public void onResult(AppInviteInvitationResult result) {
                        if (result.getStatus().isSuccess()) {
                            // Extract deep link from Intent
                            Intent invitationIntent = result.getInvitationIntent();
                            String deepLink = AppInviteReferral.getDeepLink(invitationIntent);
                            // Handle the deep link.
                            RegisterLinkActivity.this.handleDeepLink(deepLink);
                        } else {
                            Log.i("getInvitation: no deep link found.");
                        }
                    }
                }
        );
    }

    private void handleDeepLink(final Uri data) {
        // Only the utm_campaign value registration_request starts registration; other links are
        // logged. Either way the activity finishes.
        if ("registration_request".equals(data.getQueryParameter("utm_campaign"))) {
            startRegistrationActivity();
        } else {
            Log.i("don't know what to do with uri: " + data);
        }
        finish();
    }

    /**
     * Deep links from an invitation are only logged before the activity finishes.
     */
    private void handleDeepLink(final String deepLink) {
        Log.i("don't know what to do with link: " + deepLink);
        finish();
    }

    void startRegistrationActivity() {
        Intent intent = new Intent(this, StarterActivity.class);
        // Without a profile, registration opens directly when MainActivity is on the stack.
        // Otherwise it goes through StarterActivity, with RegisterActivity in the targetActivity
        // extra.
        if (!UserProfile.getInstance().isProfileSet()) {
            Class<RegisterActivity> targetActivity;
            if (!NovaPoshtaApp.isTablet()) {
                targetActivity = RegisterActivity.class;
            } else {
                targetActivity = RegisterActivity.class;
            }

            boolean isMainActivityOnStack = ((NovaPoshtaApp) getApplication()).isActivityOnStack(MainActivity.class);
            Log.i("is MainActivity on stack: " + isMainActivityOnStack);

            if (isMainActivityOnStack) {
                intent.setClass(getApplicationContext(), targetActivity);
            } else {
                intent.putExtra("targetActivity", targetActivity);
            }
            startActivity(intent);
        } else {
            // With a profile set, StarterActivity starts only if MainActivity is not on the stack;
            // otherwise nothing is launched.
            boolean isMainActivityOnStack = ((NovaPoshtaApp) getApplication()).isActivityOnStack(MainActivity.class);
            if (!isMainActivityOnStack) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        // An unresolvable error has occurred
        Log.i("onConnectionFailed:" + connectionResult);
        // Shows the error code in a short toast.
        Toast.makeText(this, "Google Play Services Error: " + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }
}
