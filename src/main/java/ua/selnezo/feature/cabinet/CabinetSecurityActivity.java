/*
 * Hosts TrustedDevicesFragment and locks tablets to landscape before adding it. There is no
 * saved-state check, so the fragment is added again whenever the activity is recreated.
 */
package ua.selnezo.feature.cabinet;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.DeviceUtils;
import unnamed.TrustedDevicesFragment;

public class CabinetSecurityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceUtils.isTablet()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        showFragmentWithoutStack(new TrustedDevicesFragment());
    }
}
