/*
 * Handles a VIEW intent from a registration link. A link whose utm_campaign is
 * registration_request opens registration through StarterActivity, while any other link is only
 * logged. A set finishOnResume flag makes onPostResume finish the activity. Unless a VIEW intent
 * arrives without data, onCreate also builds an auto-managed GoogleApiClient with the App Invite
 * API and asks for a pending invitation. If that request succeeds, the invitation's deep link is
 * logged and the activity finishes.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;

import unnamed.DeviceUtils;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import unnamed.Logger3;
import unnamed.ToastHelper;

public class RegisterLinkActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created with enableAutoManage, which ties connecting and disconnecting to this activity's
     * lifecycle and sends failures to onConnectionFailed.
     */
    private GoogleApiClient apiClient;
    /**
     * Defers finishing to onPostResume instead of calling finish during onCreate.
     */
    private boolean finishOnResume;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger3.d("onConnectionFailed:" + connectionResult);
        ToastHelper.showToast("Google Play Services Error: " + connectionResult.getErrorMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Logger3.d("intent action: " + intent.getAction() + " intent.data: " + intent.getData());

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            // A VIEW intent without data returns before the API client is built, so no invitation
            // is requested; the activity finishes once it has resumed.
            if (data == null) {
                finishOnResume = true;
                return;
            }
            handleRegistrationLink(data);
        }
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(AppInvite.API)
                .build();

        // autoLaunchDeepLink is false, so nothing is launched automatically, and the result goes
        // to onInvitationReceived.
        AppInvite.AppInviteApi
                .getInvitation(apiClient, this, false)
                .setResultCallback(invitationResult -> onInvitationReceived(invitationResult));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (finishOnResume) {
            finish();
        }
    }

    private void handleRegistrationLink(Uri data) {
        String campaign = data.getQueryParameter("utm_campaign");
        if ("registration_request".equals(campaign)) {
            // открываем экран регистрации
            openRegistration();
        } else {
            Logger3.d("don't know what to do with uri: " + data);
        }
        // The flag is set whatever the campaign was, so the activity always closes after a link
        // with data.
        finishOnResume = true;
    }

    /**
     * Without a profile, registration is the target. If a main activity is on the stack, the
     * intent is pointed straight at RegisterActivity; otherwise StarterActivity receives
     * RegisterActivity as the targetActivity extra. With a profile, StarterActivity starts only
     * when neither main activity is on the stack.
     */
    void openRegistration() {
        Intent intent = new Intent(this, StarterActivity.class);
        if (!UserProfile.getInstance().isProfileSet()) {
            DeviceUtils.isTablet();
            boolean isMainActivityOnStack = ((NovaPoshtaApp) getApplication()).isOnStack(MainActivity.class)
                    || ((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class);
            Logger3.d("is MainActivity on stack: " + isMainActivityOnStack);
            if (isMainActivityOnStack) {
                intent.setClass(getApplicationContext(), RegisterActivity.class);
            } else {
                intent.putExtra("targetActivity", RegisterActivity.class);
            }
            startActivity(intent);
        } else {
            if (!((NovaPoshtaApp) getApplication()).isOnStack(MainActivity.class)
                    && !((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class)) {
                startActivity(intent);
            }
        }
    }

    private void handleUnknownLink(String deepLink) {
        Logger3.d("don't know what to do with link: " + deepLink);
        finish();
    }

    /**
     * On success, the deep link is read from the invitation intent and handed to
     * handleUnknownLink, which logs it and finishes. A failure is only logged.
     */
    private void onInvitationReceived(AppInviteInvitationResult invitationResult) {
        if (invitationResult.getStatus().isSuccess()) {
            Intent intent = invitationResult.getInvitationIntent();
            String deepLink = AppInviteReferral.getDeepLink(intent);

            handleUnknownLink(deepLink);
        } else {
            Logger3.d("getInvitation: no deep link found.");
        }
    }
}
