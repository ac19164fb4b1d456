/*
 * Card-restore screen that requests sensor landscape orientation before super.onCreate, so the
 * parent's layout is built with the orientation already requested.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class RestoreCardNumberTabletActivity extends RestoreCardNumberActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
