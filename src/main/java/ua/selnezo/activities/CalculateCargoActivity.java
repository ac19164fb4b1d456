/*
 * Builds the screen by passing a new CalculateFragment to the setFragment helper inherited from
 * NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.CalculateFragment;

public class CalculateCargoActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment(new CalculateFragment());
    }

}
