/*
 * Hosts a new ChangeLangFragment through the inherited setFragment helper.
 */
package ua.selnezo.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.ChangeLangFragment;

public class ChangeLangActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On tablets the orientation is locked to landscape before the fragment is attached;
        // phones keep the default.
        if(NovaPoshtaApp.isTablet()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setFragment(new ChangeLangFragment());
    }

}
