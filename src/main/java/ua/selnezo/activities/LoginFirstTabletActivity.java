/*
 * Tablet version of the first-launch login, keeping the landscape lock from LoginTabletActivity
 * and sending the user to SplashTabletActivity after skipping or logging in.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;
import ua.selnezo.util.GoogleAnalyticsHelper;

public class LoginFirstTabletActivity extends LoginTabletActivity {

    @Override
   boolean doAutoTrackByGoogleAnalytics(){
        // Automatic screen tracking happens only when the login form is shown.
        return !shouldSkipLogin();
    }

    @Override
    boolean shouldSkipLogin() {
        UserProfile userProfile = UserProfile.getInstance();
        // Either a skipped login or a set profile bypasses the form.
        return userProfile.isAuthSkipped || userProfile.isProfileSet();
    }

    @Override
    public void onBackPressed() {
        onSkipLoginClick();
    }

    @Override
    void onSkipLoginClick() {
        UserProfile.getInstance().setAuthSkipped();
        proceedToNextActivity();
        //track Google Analytics
        GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_skip_auth));
    }

    @Override
     void proceedToNextActivity() {
        // All extras go to the splash screen, and unlike the phone version "targetActivity" stays
        // on this activity's intent.
        Intent intent = new Intent(LoginFirstTabletActivity.this, SplashTabletActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is forced back to sensor landscape after each configuration change that
        // reaches this callback.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
