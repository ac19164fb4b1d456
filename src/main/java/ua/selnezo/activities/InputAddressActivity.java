/*
 * Opens the address-entry screen, or shows a toast and closes at once while city data is still
 * syncing.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.CityModel;
import ua.selnezo.fragments.InputAddressFragment;

public class InputAddressActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(NovaPoshtaApp.isSyncDataInProgress(CityModel.class)) {
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
            // Returning here keeps the fragment from being attached to an activity that is already
            // finishing.
            return;
        }
        InputAddressFragment fragment = new InputAddressFragment();
        setFragment(fragment);
    }
}
