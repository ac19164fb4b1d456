/*
 * Gets reCAPTCHA tokens for an action, keeping one Task per normalized key in the tasks map.
 * getToken reuses a cached Task unless isEnterprise is true or none exists, otherwise fetchToken
 * starts a new chain through FirebaseAuth continued by RecaptchaConfigContinuation, and either way
 * the result goes through RecaptchaTokenContinuation. The client field is set only through the
 * static setClient and is read by isEnabled.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

public final class RecaptchaTokenManager {

    private zzafj client;

    ControllerOptions context;
    private FirebaseAuth auth;

    Map<String, Task> tasks = new HashMap<>();

    RecaptchaClientFactory clientFactory;
    
    public RecaptchaTokenManager(ControllerOptions context, FirebaseAuth auth) {
        this(context, auth, new DefaultRecaptchaClientFactory());
    }

    private RecaptchaTokenManager(ControllerOptions context, FirebaseAuth firebaseAuth, RecaptchaClientFactory clientFactory) {
        this.context = context;
        this.auth = firebaseAuth;
        this.clientFactory = clientFactory;
    }

    /**
     * Actions for which zzah.zzc returns true all share the single key "*".
     */
    private static String normalizeAction(String action) {
        return zzah.zzc(action) ? "*" : action;
    }

    private Task getCachedTask(String siteKey) {
        return (Task) tasks.get(siteKey);
    }

    public final Task getToken(String action, Boolean isEnterprise, RecaptchaAction recaptchaAction) {
        String siteKey = normalizeAction(action);
        Task task = getCachedTask(siteKey);
        // Unboxing means a null isEnterprise throws NullPointerException here.
        return (isEnterprise.booleanValue() || task == null ? fetchToken(siteKey, isEnterprise) : task)
                .continueWithTask(new RecaptchaTokenContinuation(this, recaptchaAction));
    }

    public final Task fetchToken(String action, Boolean isEnterprise) {
        String siteKey = normalizeAction(action);
        // Only non-enterprise requests may be served from the cache; enterprise requests always
        // start a new chain.
        if (!isEnterprise) {
            Task task = getCachedTask(siteKey);
            if (task != null) {
                return task;
            }
        }

        return auth.p("RECAPTCHA_ENTERPRISE")
                .continueWithTask(new RecaptchaConfigContinuation(this, siteKey));
    }

    public final boolean isEnabled(String action) {
        // Stays false until setClient has stored a client.
        return client != null && client.zzb(action);
    }

    /**
     * Static so that code outside the instance, such as a continuation, can store the client into
     * the private field.
     */
    static void setClient(RecaptchaTokenManager manager, zzafj client) {
        manager.client = client;
    }
}
