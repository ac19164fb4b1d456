/*
 * Wraps one TokenStore, built from the application context, in a lazily created singleton. Reads
 * call the store at once on the caller's thread. storeTokens and clearTokens(Callback) queue their
 * work on one worker thread, so queued writes run one at a time in the order they were submitted,
 * and each reports its outcome from that thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one TokenStore, for Java callers: tokens are read at once and written or cleared on a
 * background thread, with the outcome reported to a Callback.
 */
public final class TokenStore2 {
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Exception ex);
    }

    private static TokenStore2 instance;

    private final TokenStore store;
    /**
     * With a single thread, a save queued before a clear also finishes before it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TokenStore2(Context context) {
        // Using the application context keeps the singleton from holding on to an activity.
        store = new TokenStore(context.getApplicationContext());
    }

    /**
     * Synchronized, so two threads that reach first use together still build only one store; any
     * later call ignores its context.
     */
    public static synchronized TokenStore2 getInstance(Context context) {
        if (instance == null) {
            instance = new TokenStore2(context);
        }
        return instance;
    }

    public String getAccessToken() {
        return store.getAuthToken();
    }

    public String getRefreshToken() {
        return store.getRefreshToken();
    }

    public String getIdToken() {
        return store.getIdToken();
    }

    /**
     * The callback runs on the executor's thread, not the caller's, and onSuccess always gets
     * null. onSuccess is called outside the try, so an exception thrown by the callback is not
     * reported as onFailure.
     */
    public void storeTokens(String accessToken, String refreshToken, String idToken, Callback callback) {
        executor.execute(() -> {
            try {
                store.saveTokens(accessToken, refreshToken, idToken);
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(null);
        });
    }

    public void clearTokens(Callback callback) {
        executor.execute(() -> {
            try {
                store.clearTokens();
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(null);
        });
    }

    /** Clears the tokens on the calling thread. */
    public void clearTokens() {
        // This call is not queued on the executor, so it can run before a storeTokens that is
        // still pending there.
        store.clearTokens();
    }
}
