/*
 * Opens the add-from-list screen unless the table behind the requested list is still syncing, in
 * which case it shows a toast and closes. The extras key chosen by the caller decides which table
 * is checked.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.Pack;
import ua.selnezo.db.Pallet;
import ua.selnezo.db.TiresWheel;
import ua.selnezo.fragments.InputAddUsingListFragment;

public class InputAddUsingListActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();

        // Branches are tried in order: e.g. extras holding "rims_type" while TiresWheel data is
        // syncing skip the first test, match the second, and close without creating the fragment.
        if (args.containsKey("additional_packaging") && NovaPoshtaApp.isSyncDataInProgress(Pack.class)) {
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        } else if (args.containsKey("rims_type") && NovaPoshtaApp.isSyncDataInProgress(TiresWheel.class)) {
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        } else if (args.containsKey("pallets_type") && NovaPoshtaApp.isSyncDataInProgress(Pallet.class)) {
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        } else {
            InputAddUsingListFragment fragment = new InputAddUsingListFragment();
            setFragment(fragment);
        }
    }
}
