/*
 * Shows the full track details fragment. The first instance gets no arguments, while each new
 * intent replaces it with a fresh fragment carrying that intent's extras.
 */
package ua.selnezo.fragment.track;

import android.content.Intent;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.Logger3;
import unnamed.TrackDeliveryDetailsFragment;

public class TrackDeliveryDetailsFullActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger3.init();

        TrackDeliveryDetailsFragment fragment = new TrackDeliveryDetailsFragment();
        showFragmentWithoutStack(fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        TrackDeliveryDetailsFragment fragment =  new TrackDeliveryDetailsFragment();
        // The incoming intent is not stored with setIntent, so getIntent keeps returning the
        // launch intent.
        fragment.setArguments(intent.getExtras());
        showFragmentWithoutStack(fragment);
    }
}
