package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Whether Firebase is set up in this process.
 */
public final class FireBaseState {

    private FireBaseState() {
    }

    public static boolean isActive() {
        Context context = AppContextHolder.getContext();
        return context != null && !FirebaseApp.getApps(context).isEmpty();
    }
}
