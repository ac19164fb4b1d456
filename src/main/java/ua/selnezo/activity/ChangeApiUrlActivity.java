/*
 * Debug screen that shows the debug menu fragment and, once Firebase Messaging returns the device
 * token, copies that token to the clipboard. Back presses leave the activity only from the debug
 * menu itself; from any other fragment they step back through replaceTopFragment.
 */
package ua.selnezo.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import unnamed.BaseFragment;
import unnamed.DebugMenuFragment;
import unnamed.CrashLogger;

public class ChangeApiUrlActivity extends BaseActivity {

    /**
     * getResult throws if the task failed, so that case, like any clipboard error, is only logged.
     * The token serves as both the clip label and the clip text.
     */
    private void copyResultToClipboard(Task idTaskResult) {
        try {
            if (idTaskResult != null) {
                String deviceId = (String) idTaskResult.getResult();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(deviceId, deviceId);
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            CrashLogger.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        Class curFragmentClass = getCurrentFragmentClass();
        if (curFragmentClass.equals(DebugMenuFragment.class)) {
            super.onBackPressed();
            return;
        }
        // Finds the shown fragment by its class's simple name used as the tag and hands it to
        // replaceTopFragment.
        replaceTopFragment((BaseFragment)
                getSupportFragmentManager().findFragmentByTag(curFragmentClass.getSimpleName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragment(new DebugMenuFragment());

        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                copyResultToClipboard(task);
            }
        });
    }
}
