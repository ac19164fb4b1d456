/*
 * Hosts the promo code fragment and adds a new one on every creation. On tablets it first requests
 * landscape orientation, before the fragment is shown.
 */
package ua.selnezo.activity.cabinet;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.PromocodesFragment;

public class PromocodesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NovaPoshtaApp.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        showFragment(new PromocodesFragment());
    }
}
