/*
 * Builds the screen by passing a new AboutCompanyFragment to the setFragment helper inherited from
 * NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.AboutCompanyFragment;

public class AboutCompanyActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new AboutCompanyFragment());
    }

}
