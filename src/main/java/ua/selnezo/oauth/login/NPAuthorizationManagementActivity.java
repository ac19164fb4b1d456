package ua.selnezo.oauth.login;

import android.os.Bundle;

import net.openid.appauth.AuthorizationManagementActivity;

import java.lang.ref.WeakReference;

/**
 * The AppAuth management activity of the login flow: OAuthLoginViewModel starts it with the
 * authorization request, and NPRedirectUriReceiverActivity forwards the redirect to it. The running
 * instance is kept so that a retried login drops the flow still waiting for its redirect.
 */
public class NPAuthorizationManagementActivity extends AuthorizationManagementActivity {

    private static WeakReference<NPAuthorizationManagementActivity> current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (current != null && current.get() == this) {
            current = null;
        }
        super.onDestroy();
    }

    /**
     * Finishes the flow still waiting for its redirect, so a retried authorization starts afresh.
     */
    public static void reset() {
        NPAuthorizationManagementActivity activity = current != null ? current.get() : null;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        current = null;
    }

    /**
     * Forgets the running flow without finishing it.
     */
    public static void clearState() {
        current = null;
    }
}
