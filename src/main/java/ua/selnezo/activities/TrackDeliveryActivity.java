/*
 * Hosts the delivery tracking fragment and, when destroyed, switches the application back to
 * track-delivery mode before the base class cleans up.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.TrackDeliveryFragment;

public class TrackDeliveryActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new TrackDeliveryFragment());
    }

    @Override
    protected void onDestroy() {
        NovaPoshtaApp.setTrackDeliveryMode();
        super.onDestroy();
    }
}
