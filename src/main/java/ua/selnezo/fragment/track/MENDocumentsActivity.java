/*
 * Hosts the documents fragment as the screen's content and locks tablets to landscape before
 * showing it, while phones keep the default orientation.
 */
package ua.selnezo.fragment.track;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.DeviceUtils;
import unnamed.MenDocumentsFragment;

public class MENDocumentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        MenDocumentsFragment fragment = new MenDocumentsFragment();
        // A new fragment is shown on every onCreate call.
        showFragmentWithoutStack(fragment);
    }
}
