/*
 * Runs the phone restore screen locked to sensor landscape.
 */
package ua.selnezo.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class RestoreCardNumberTabletActivity extends RestoreCardNumberActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, so the orientation is set before the layout is
        // inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
