/*
 * Opens a selection list fragment for the list named by the intent extras, after refusing lists
 * whose model class the app reports as excluded. The seven city-related keys check CityModel,
 * "cargo_types" checks CargoType and "packing_list" checks Pack; a refusal shows a toast and
 * finishes. With no extras, no fragment is added and a NullPointerException carrying caller info
 * is logged rather than thrown.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.CargoType;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.Pack;

import unnamed.ErrorLogger;
import unnamed.Logger3;
import unnamed.SelectionListFragment;
import unnamed.ToastHelper;

public class InputUsingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The city group is tested first, so a bundle holding a city key with CityModel
            // excluded finishes before the cargo or packing checks run.
            if ((bundle.containsKey("find_office_list") ||
                    bundle.containsKey("from_list") ||
                    bundle.containsKey("to_list") ||
                    bundle.containsKey("city_list") ||
                    bundle.containsKey("edit_cabinet_city_list") ||
                    bundle.containsKey("Selected_city") ||
                    bundle.containsKey("city")) && NovaPoshtaApp.isExcluded(CityModel.class)) {
                ToastHelper.showToast(2131890772);
                finish();
                return;
            } else if ((bundle.containsKey("cargo_types") && NovaPoshtaApp.isExcluded(CargoType.class))
                    || (bundle.containsKey("packing_list") && NovaPoshtaApp.isExcluded(Pack.class))) {
                ToastHelper.showToast(2131890772);
                finish();
                return;
            }

            // Exclusion checks run on every creation, but the fragment is added only when there is
            // no saved state.
            if (savedInstanceState == null) {
                SelectionListFragment fragment = new SelectionListFragment();
                showFragmentWithoutStack(fragment);
            }
        } else {
            ErrorLogger.log(new NullPointerException("bundle is null in InputUsingListActivity "
                    + Logger3.getCallerInfo()));
        }
    }

}
