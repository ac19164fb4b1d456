/*
 * Hosts the tracking details fragment. onCreate adds it without arguments, while onNewIntent
 * replaces it with one built from the new intent's extras.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.os.Bundle;

import com.stanko.tools.Log;

import ua.selnezo.fragments.TrackDeliveryDetailsFragment;

public class TrackDeliveryDetailsActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i();
        setFragment(new TrackDeliveryDetailsFragment());
    }

    // shows a new details fragment for the document passed in the new intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        TrackDeliveryDetailsFragment fragment = new TrackDeliveryDetailsFragment();
        // The extras, such as mTtnNumber, become the fragment's arguments.
        fragment.setArguments(intent.getExtras());

        setFragment(fragment);
    }

}
