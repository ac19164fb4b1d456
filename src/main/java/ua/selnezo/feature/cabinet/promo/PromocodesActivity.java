/*
 * Hosts PromoCodesFragment and locks tablets to landscape before adding it. There is no
 * saved-state check, so the fragment is added on every onCreate.
 */
package ua.selnezo.feature.cabinet.promo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.PromoCodesFragment;
import unnamed.DeviceUtils;

public class PromocodesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceUtils.isTablet()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        showFragmentWithoutStack(new PromoCodesFragment());
    }
}
