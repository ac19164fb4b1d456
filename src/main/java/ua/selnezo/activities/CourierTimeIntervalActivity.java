/*
 * Builds the screen by passing a new CourierTimeIntervalFragment to the setFragment helper
 * inherited from NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.CourierTimeIntervalFragment;

public class CourierTimeIntervalActivity extends NovaPoshtaActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment(new CourierTimeIntervalFragment());
    }
}
