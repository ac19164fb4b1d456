/*
 * Sets up the cabinet screen, then checks for warehouse data. If that data is missing, it shows a
 * toast and closes. Otherwise, on first creation only, it adds the cabinet fragment.
 */
package ua.selnezo.activity.cabinet;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.WareHouse;

import unnamed.CabinetFragment;
import unnamed.ToastHelper;

/**
 * <h1>Cabinet activity</h1>
 * <p>Class that works with {@link CabinetFragment}</p>
 *
 * @see BaseActivity
 * @see CabinetFragment
 * @see CabinetEditActivity
 * @see CabinetSecurityActivity
 */

public class CabinetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen();
        if (NovaPoshtaApp.isDataMissing(WareHouse.class)) {
            ToastHelper.showMessage(2131956285);
            finish();
            // The return matters because finish() does not stop onCreate, so without it a fragment
            // would still be added to a closing activity.
            return;
        }
        if (savedInstanceState == null) {
            showFragment(new CabinetFragment());
        }
    }
}
