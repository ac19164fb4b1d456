/*
 * Tablet variant of the card restore screen that requests sensor landscape again after every
 * configuration change it receives.
 */
package ua.selnezo.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class RestorePasswordUsingCardTabletActivity extends RestorePasswordUsingCardActivity {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

}
