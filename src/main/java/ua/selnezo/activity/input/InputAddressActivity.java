/*
 * Picks an address input fragment on first creation only. The intent's new-type key selects the
 * newer fragment; otherwise the older one is shown, unless CityModel is reported excluded, in
 * which case a toast appears and the activity finishes.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.CityModel;

import unnamed.AddressInputFragment;
import unnamed.AddressInputFragment2;
import unnamed.ToastHelper;

public class InputAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // This check comes first, so the newer fragment is shown even when CityModel is
            // excluded.
            if (getIntent().hasExtra("INPUT_ADDRESS_FRAGMENT_NEW_TYPE_BUNDLE_KEY")) {
                showFragmentWithoutStack(new AddressInputFragment2());
            } else if (NovaPoshtaApp.isExcluded(CityModel.class)) {
                ToastHelper.showToast(2131890772);
                finish();
            } else {
                showFragmentWithoutStack(new AddressInputFragment());
            }
        }
    }

}
