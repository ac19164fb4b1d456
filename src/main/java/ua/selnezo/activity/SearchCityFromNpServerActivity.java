/*
 * Shows a CitySearchFragment on first creation only; after recreation the fragment restored with
 * the saved state is kept, so no second copy is added.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.CitySearchFragment;

public class SearchCityFromNpServerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }

        showFragmentWithoutStack(new CitySearchFragment());
    }
}
