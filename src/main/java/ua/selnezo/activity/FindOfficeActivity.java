/*
 * Hosts the single shared office-search fragment, and closes with a toast when no warehouses are
 * stored. Back presses are posted as an event on the event bus instead of being handled here;
 * handleBackPressed lets whoever receives the event run the default back behaviour. A new intent
 * replaces the activity's intent and passes its extras to the fragment as arguments.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.WareHouse;

import ua.selnezo.event.OnBackPressedEvent;
import unnamed.CrashLogger;
import unnamed.FindOfficeFragment;
import unnamed.EventBus2;
import unnamed.ToastHelper;

public class FindOfficeActivity extends BaseActivity {

    @Override
    public void onHomePressed() {
        super.onHomePressed();
        FindOfficeFragment.resetInstance();
    }

    @Override
    public void onBackPressed() {
        EventBus2.getDefault().post(new OnBackPressedEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both entry points bail out the same way when the WareHouse table is empty, before any
        // fragment is touched.
        if (NovaPoshtaApp.isTableEmpty(WareHouse.class)) {
            ToastHelper.showToastRes(2131956285);
            finish();
            return;
        }

        // The fragment is added only on a fresh start; an IllegalStateException from the add is
        // logged and creation continues.
        if (savedInstanceState == null) {
            try {
                addFragment(FindOfficeFragment.getInstance());
            } catch (IllegalStateException e) {
                CrashLogger.logException(e);
            }
        }

        setCurrentFragment(FindOfficeFragment.getInstance());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (NovaPoshtaApp.isTableEmpty(WareHouse.class)) {
            ToastHelper.showToastRes(2131956285);
            finish();
            return;
        }

        FindOfficeFragment fragment = FindOfficeFragment.getInstance();
        // The same singleton receives the new extras, so arguments from the earlier intent are
        // overwritten.
        fragment.setArguments(intent.getExtras());
        addFragment(fragment);
        setCurrentFragment(FindOfficeFragment.getInstance());
    }

    public void handleBackPressed() {
        super.onBackPressed();
    }
}
