/*
 * Hosts LoginWithPhoneFragment, locking tablets to sensor landscape before the fragment is
 * attached.
 */
package ua.selnezo.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.LoginWithPhoneFragment;

public class LoginWithPhoneActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NovaPoshtaApp.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setFragment(new LoginWithPhoneFragment());
    }
}
