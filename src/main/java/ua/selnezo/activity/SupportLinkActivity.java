/*
 * Handles VIEW intents that carry a URI. It reads the document_number query parameter and opens
 * the support center, either directly or through StarterActivity, and then finishes. Any other
 * intent, or a VIEW intent without data, just finishes the activity. Google Play Services
 * connection failures are logged and shown as a toast.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;

import ua.selnezo.app.NovaPoshtaApp;

import unnamed.DeviceUtils;
import unnamed.Logger3;
import unnamed.SupportCenterTabletActivity;
import unnamed.ToastHelper;

public class SupportLinkActivity extends BaseActivity implements OnConnectionFailedListener {

    private void openDocumentFromUri(final Uri uri) {
        // getQueryParameter returns null when the parameter is missing, and
        // openStarterWithDocument then skips the DocNumber extra.
        openStarterWithDocument(uri.getQueryParameter("document_number"));
        finish();
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        Logger3.d("onConnectionFailed:" + connectionResult);
        ToastHelper.show("Google Play Services Error: " + connectionResult.getErrorMessage());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        Logger3.d("intent action: " + intent.getAction() + " intent.data: " + intent.getData());
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                openDocumentFromUri(data);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    void openStarterWithDocument(String docNumber) {
        Class activityClass;
        boolean onStack;

        Intent intent = new Intent(this, StarterActivity.class);
        if (!DeviceUtils.isTablet()) {
            activityClass = SupportCenterActivity.class;
        } else {
            activityClass = SupportCenterTabletActivity.class;
        }
        onStack = true;
        // onStack ends up false only when neither MainActivity nor MainTabletActivity is on the
        // stack.
        if (!((NovaPoshtaApp) getApplication()).isOnStack(MainActivity.class) && !((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class)) {
            onStack = false;
        }
        Logger3.d("is MainActivity on stack: " + onStack);
        if (onStack) {
            // With the main screen already open, the intent is redirected straight to the support
            // center and StarterActivity is skipped.
            intent.setClass(getApplicationContext(), activityClass);
        } else {
            // Otherwise StarterActivity is started with the target class as an extra. It forwards
            // all extras to the login screen it opens.
            intent.putExtra("targetActivity", activityClass);
        }
        if (!TextUtils.isEmpty(docNumber)) {
            intent.putExtra("DocNumber", docNumber);
        }
        startActivity(intent);
    }
}
