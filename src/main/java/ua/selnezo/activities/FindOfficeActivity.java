/*
 * Hosts the FindOfficeTabHostFragment instance when no WareHouse sync is running; otherwise it
 * shows a toast and finishes. Back presses are not handled here but broadcast as
 * OnBackPressedEvent on the default EventBus. The normal back behaviour runs only when something
 * calls onSuperBackPressed.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.WareHouse;
import ua.selnezo.event.OnBackPressedEvent;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;

public class FindOfficeActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(NovaPoshtaApp.isSyncDataInProgress(WareHouse.class)){
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        }else {
            setFragment(FindOfficeTabHostFragment.getInstance());
            setOnBackPressedListener(FindOfficeTabHostFragment.getInstance());
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back navigation; the activity stays open unless a receiver of this
        // event reacts.
        EventBus.getDefault().post(new OnBackPressedEvent());
    }

    /**
     * Lets event receivers run the standard back behaviour that onBackPressed suppresses.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the instance held by FindOfficeTabHostFragment.
        FindOfficeTabHostFragment.clearInstance();
    }
}
