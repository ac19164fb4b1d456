/*
 * Tablet login screen. After a successful sign-in it prepares MainTabletActivity with a target
 * screen and returns RESULT_OK carrying the SMS flag to its caller. The main screen is started
 * only when it is not already on the application's back stack. Landscape orientation is reapplied
 * on every configuration change.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.feature.cabinet.CabinetActivity;

import unnamed.Logger3;

public class LoginTabletActivity extends LoginActivity {

    @Override
    void onLoginSucceeded(final boolean isAuthorizedWithSMS, boolean openCabinetOnStart) {
        hideProgressDialog();
        final Bundle loginBundle = getIntent().getExtras();
        final Intent resultIntent = new Intent();
        final Intent mainIntent = new Intent(this, MainTabletActivity.class);

        resultIntent.putExtra("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY", isAuthorizedWithSMS);

        // A caller-supplied targetActivity wins and brings all of its extras along. Otherwise
        // openCabinetOnStart selects CabinetActivity, and with neither set the intent carries no
        // target.
        if(loginBundle != null && loginBundle.containsKey("targetActivity")) {
            mainIntent.putExtras(loginBundle);
        } else if(openCabinetOnStart) {
            mainIntent.putExtra("targetActivity", CabinetActivity.class);
        }

        // This is put after the bundle copy, so the current SMS flag overrides any same-key value
        // from the caller's extras.
        mainIntent.putExtra("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY", isAuthorizedWithSMS);

        // If MainTabletActivity is already on the stack, nothing is started and the prepared
        // intent is dropped, yet the caller still receives RESULT_OK.
        if(!((NovaPoshtaApp)getApplication()).isOnStack(MainTabletActivity.class)) {
            Logger3.debug("Starting MainTabletActivity by intent");
            startActivity(mainIntent);
        }

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Force landscape orientation whenever the configuration changes
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
