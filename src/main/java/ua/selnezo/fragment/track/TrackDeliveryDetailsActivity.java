/*
 * Shows a track details fragment built from the launch intent's extras. Each new intent replaces
 * it with a fresh fragment, so the screen always reflects the latest extras.
 */
package ua.selnezo.fragment.track;

import android.content.Intent;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.Logger3;
import unnamed.ModernTrackDetailsActivity;

public class TrackDeliveryDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger3.init();
        ModernTrackDetailsActivity fragment = new ModernTrackDetailsActivity();
        fragment.setArguments(getIntent().getExtras());
        showFragmentWithoutStack(fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ModernTrackDetailsActivity fragment =  new ModernTrackDetailsActivity();
        // Uses the new intent's extras directly, because setIntent is not called and getIntent
        // still returns the launch intent.
        fragment.setArguments(intent.getExtras());
        showFragmentWithoutStack(fragment);
    }
}
