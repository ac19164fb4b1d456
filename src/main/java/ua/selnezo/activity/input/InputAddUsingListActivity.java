/*
 * Shows an additional-packaging fragment unless the intent asks for a model type the app reports
 * as excluded. The key "additional_packaging" checks Pack and "pallets_type" checks Pallet; a
 * match shows a toast and finishes the activity.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.Pack;
import ua.selnezo.db.model.Pallet;

import unnamed.AdditionalPackagingFragment;
import unnamed.ToastHelper;

public class InputAddUsingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be present, because they are used without a null check.
        Bundle extras = getIntent().getExtras();
        if ((extras.containsKey("additional_packaging") && NovaPoshtaApp.isExcluded(Pack.class))
                || (extras.containsKey("pallets_type") && NovaPoshtaApp.isExcluded(Pallet.class))) {
            ToastHelper.showToast(2131890772);
            finish();
            // Without this return, the fragment would still be shown after finish() was called.
            return;
        }

        showFragmentWithoutStack(new AdditionalPackagingFragment());
    }
}
