/*
 * Tablet email restore form that requests sensor landscape before the parent onCreate inflates and
 * wires the form.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class RestorePasswordUsingEmailTabletActivity extends RestorePasswordUsingEmailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
