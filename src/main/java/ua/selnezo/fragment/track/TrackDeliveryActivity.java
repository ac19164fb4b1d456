/*
 * Hosts the document list fragment and resets the app's track-delivery flags whenever the activity
 * is destroyed.
 */
package ua.selnezo.fragment.track;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.DocumentListFragment;

public class TrackDeliveryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when restoring saved state, so the list fragment is built only on a fresh
        // launch.
        if (savedInstanceState == null) {
            DocumentListFragment fragment = new DocumentListFragment();
            showFragmentWithoutStack(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        // This also runs on configuration-change destruction, so the flags are reset then too.
        NovaPoshtaApp.resetTrackDeliveryFlags();
        super.onDestroy();
    }
}
