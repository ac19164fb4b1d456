package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class RestorePasswordUsingCardTabletActivity extends RestorePasswordUsingCardActivity {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reasserts sensor landscape after every configuration change this activity receives.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
