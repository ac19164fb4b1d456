/*
 * Tablet login that stays in landscape and, when done, only returns a result to its caller without
 * opening the cabinet screen.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class LoginTabletActivity extends LoginActivity {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only for configuration changes the activity handles itself, and each one locks the
        // screen back to sensor landscape.
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

    }

    @Override
    void proceedToNextActivity() {
        hideProgressDialog();
        Intent starterIntent = getIntent();
        Intent data = new Intent();
        if (starterIntent.hasExtra("trackDeliveryOnLogin")
                || starterIntent.hasExtra("createInternetDocumentOnLogin")
                || starterIntent.hasExtra("finishOnLogin")
                || starterIntent.hasExtra("calculateCreateInternetDocumentOnLogin")) {
            data.putExtras(starterIntent.getExtras());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
