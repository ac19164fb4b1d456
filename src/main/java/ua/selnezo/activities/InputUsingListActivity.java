/*
 * Opens a pick-from-list screen unless the table behind the requested list is still syncing, in
 * which case it shows a toast and closes. The extras keys decide which table is checked: seven
 * city-related keys, cargo types or packing.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.CargoType;
import ua.selnezo.db.CityModel;
import ua.selnezo.db.Pack;
import ua.selnezo.fragments.InputUsingListFragment;

public class InputUsingListActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();

        // Any of these seven keys ties the list to city data; the branches run in order, so extras
        // with "city" and "cargo_types" while only CargoType is syncing fail this test and then
        // close through the second branch.
        if ((args.containsKey("find_office_list") ||
                args.containsKey("from_list") ||
                args.containsKey("to_list") ||
                args.containsKey("city_list") ||
                args.containsKey("edit_cabinet_city_list") ||
                args.containsKey("Selected_city") ||
                args.containsKey("city")) && NovaPoshtaApp.isSyncDataInProgress(CityModel.class)) {
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        } else if (args.containsKey("cargo_types") && NovaPoshtaApp.isSyncDataInProgress(CargoType.class)) {
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        } else if (args.containsKey("packing_list") && NovaPoshtaApp.isSyncDataInProgress(Pack.class)) {
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        } else {
            InputUsingListFragment fragment = new InputUsingListFragment();
            setFragment(fragment);
        }
    }
}
