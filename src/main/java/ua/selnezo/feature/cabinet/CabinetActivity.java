/*
 * Hosts the profile screen in fullscreen. If the app reports WareHouse as excluded, it shows an
 * outdated-version message and closes; otherwise it shows ProfileFragment2.
 */
package ua.selnezo.feature.cabinet;

import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.WareHouse;

import unnamed.ToastHelper;
import unnamed.ProfileFragment2;

public class CabinetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullscreenFlag();

        if (NovaPoshtaApp.isExcluded(WareHouse.class)) {
            ToastHelper.showMessage(R.string.messages_version_outdated_message);
            finish();
        } else if (savedInstanceState == null) {
            showFragmentWithoutStack(new ProfileFragment2());
        }
    }
}
