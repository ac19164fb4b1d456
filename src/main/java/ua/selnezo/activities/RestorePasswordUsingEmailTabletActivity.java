/*
 * Tablet variant of the email restore screen that requests sensor landscape before the parent's
 * onCreate inflates its layout.
 */
package ua.selnezo.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class RestorePasswordUsingEmailTabletActivity extends RestorePasswordUsingEmailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

}
