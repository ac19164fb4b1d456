/*
 * Declares token requests with optional forced refresh, user id lookup and listener registration.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface AuthProvider {
    Task requestToken(boolean forceRefresh);

    String getUid();

    void setAuthListener(AuthListener firebaseListener);
}
