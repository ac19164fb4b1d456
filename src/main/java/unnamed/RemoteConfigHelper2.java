package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches and activates the remote config when the app starts and tells the screens once new
 * values are in (RemoteConfigFetchedEvent). Nothing happens while Firebase is not set up.
 */
public final class RemoteConfigHelper2 {
    private RemoteConfigHelper2() {
    }

    public static void init(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            return;
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                EventBus2.getDefault().post(new RemoteConfigFetchedEvent());
            } else {
                Logger3.logException(task.getException());
            }
        });
    }
}
