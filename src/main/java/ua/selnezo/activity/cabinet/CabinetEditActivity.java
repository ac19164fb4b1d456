package ua.selnezo.activity.cabinet;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.CabinetEditFragment;

/**
 * <h1>Cabinet edit activity</h1>
 * <p>Class that works with {@link CabinetEditFragment}</p>
 *
 * @see BaseActivity
 * @see CabinetEditFragment
 * @see CabinetActivity
 * @see CabinetSecurityActivity
 */

public class CabinetEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On tablets the screen is locked to landscape. The fragment is added on every create,
        // including after a state restore.
        if (NovaPoshtaApp.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        showFragment(new CabinetEditFragment());
    }
}
