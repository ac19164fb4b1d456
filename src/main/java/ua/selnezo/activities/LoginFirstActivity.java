/*
 * Handles the first-launch login, where choosing to skip is remembered in UserProfile and both
 * skipping and finishing lead into MainActivity.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.os.Bundle;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;
import ua.selnezo.util.GoogleAnalyticsHelper;

public class LoginFirstActivity extends LoginActivity {

    @Override
    boolean doAutoTrackByGoogleAnalytics() {
        // Analytics tracks this screen automatically only when the login form is actually shown.
        return !shouldSkipLogin();
    }

    @Override
    boolean shouldSkipLogin() {
        UserProfile userProfile = UserProfile.getInstance();
        // A login skipped earlier counts the same as a set profile, so the form appears only once
        // until a profile is set.
        return userProfile.isAuthSkipped || userProfile.isProfileSet();
    }

    @Override
    public void onBackPressed() {
        onSkipLoginClick();
    }

    @Override
    void onSkipLoginClick() {
        UserProfile.getInstance().setAuthSkipped();
        // Analytics is still sent after finish() has been called, because finish does not end this
        // method.
        proceedToNextActivity();
        //track Google Analytics
        GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_skip_auth));
    }

    @Override
    void proceedToNextActivity() {
        // All starting extras are passed on to MainActivity, and "targetActivity" is then removed
        // from this activity's own intent.
        Intent intent = new Intent(LoginFirstActivity.this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
            getIntent().removeExtra("targetActivity");
        }
        startActivity(intent);
        finish();
    }
}
