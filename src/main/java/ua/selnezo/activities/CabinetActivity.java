/*
 * Opens the cabinet fragment only when no WareHouse data sync is running.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.WareHouse;
import ua.selnezo.fragments.CabinetFragment;

public class CabinetActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // While a WareHouse sync runs, the activity shows a toast and finishes at once, so no
        // fragment is ever attached.
        if(NovaPoshtaApp.isSyncDataInProgress(WareHouse.class)){
            NovaPoshtaApp.showToast(R.string.sync_in_progress);
            finish();
        }else {
            setFragment(new CabinetFragment());
        }
    }

}
