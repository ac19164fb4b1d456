/*
 * Screen that shows CargoSearchFragment; when PopUpHelper reports a tablet, it first locks the
 * orientation to landscape before any content is shown.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import unnamed.CargoSearchFragment;
import unnamed.PopUpHelper;

public class ContactlessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PopUpHelper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        showFragmentWithoutStack(new CargoSearchFragment());
    }
}
