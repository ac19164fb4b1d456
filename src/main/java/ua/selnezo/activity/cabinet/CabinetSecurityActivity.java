package ua.selnezo.activity.cabinet;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.CabinetSecurityFragment;

/**
 * <h1>Cabinet security activity</h1>
 * <p>Class that works with {@link CabinetSecurityFragment}</p>
 *
 * @see BaseActivity
 * @see CabinetSecurityFragment
 * @see CabinetActivity
 * @see CabinetEditActivity
 */

public class CabinetSecurityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On tablets the screen is locked to landscape. The fragment is added on every create,
        // including after a state restore.
        if (NovaPoshtaApp.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        showFragment(new CabinetSecurityFragment());
    }
}
