/*
 * Coordinates saving, restoring and refreshing of OAuth tokens through static methods backed by a
 * lazily created singleton that holds the application context. saveTokens records an expiry,
 * resets session stamps, arms the refresh alarm, and pushes the tokens to the user profile and to
 * TokenStore2. A failed store parks the tokens in PreferenceStore and retries through
 * restoreTokens up to three times. The refresh entry points clear the stored expiry; the two
 * activity-based ones also cancel the alarm before starting RefreshTokenActivity.
 */
package ua.selnezo.oauth.refresh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.GeneralSecurityException;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;

import unnamed.AnalyticsEvent;
import unnamed.AppPreferences2;
import unnamed.ErrorLogger;
import unnamed.EventBus2;
import unnamed.Logger3;
import unnamed.PreferenceStore;
import unnamed.TokenRefreshEvent;
import unnamed.TokenStore2;

/**
 * Singleton class that stores tokens.
 */
public class TokenStorage {
    @SuppressLint("StaticFieldLeak")
    private static TokenStorage instance;
    @SuppressLint("StaticFieldLeak")
    private static RefreshTokenReceiver receiver;
    /**
     * The application context outlives every activity, so keeping it in the static singleton holds
     * no activity in memory.
     */
    private final Context appContext;
    // A failed store is retried via restoreTokens(), which calls saveTokens() again,
    // so saveTokens() can be invoked multiple times

    private static int storeFailCount;

    static int getStoreFailCount() {
        return storeFailCount;
    }

    static void setStoreFailCount(int count) {
        storeFailCount = count;
    }

    private TokenStorage(Context context) {
        appContext = context.getApplicationContext();
    }

    @NonNull
    public static synchronized TokenStorage getInstance() {
        if (instance == null) {
            instance = new TokenStorage(NovaPoshtaApp.getAppContext());
        }
        return instance;
    }

    public static void saveTokens(@Nullable String accessToken,
                                  @Nullable String refreshToken,
                                  @Nullable String idToken,
                                  @Nullable Long expiresAt) {
        long expiresAtTime;
        // A null, zero or negative expiry becomes now plus one day, i.e. now + 86,400,000 ms.
        if (expiresAt == null || expiresAt <= 0) {
            expiresAtTime = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        } else {
            expiresAtTime = expiresAt;
        }
        AppPreferences2.setTokenExpiredTime(expiresAtTime);
        // Resets the three stored session update times to 0.
        AppPreferences2.setLastUpdateTtnSession(0);
        AppPreferences2.setLastUserUpdateTtnSession(0);
        AppPreferences2.setLastUpdateArchiveTtnSession(0);

        ensureReceiverRegistered();

        // The profile receives the tokens before the secure store is written, even if that write
        // later fails.
        UserProfile.getInstance().updateTokens(accessToken, refreshToken, idToken, expiresAtTime);

        TokenStore2 tokenStore = TokenStore2.getInstance(NovaPoshtaApp.getAppContext());
        // All three tokens must be non-empty to be stored. If any one is empty, the store is
        // cleared instead.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(idToken) && !TextUtils.isEmpty(refreshToken)) {
            tokenStore.storeTokens(accessToken, refreshToken, idToken, new TokenStore2.Callback() {
                @Override
                public void onFailure(Exception ex) {
                    Logger3.logError(ex);
                    PreferenceStore pm = PreferenceStore.getInstance();
                    // Parks the tokens where restoreTokens will read them back on the retry.
                    pm.put("oauthToken", accessToken);
                    pm.put("refreshToken", refreshToken);
                    pm.put("idToken", idToken);
                    // Only the first failure in a streak posts TokenRefreshEvent, so listeners are
                    // released once rather than on every retry.
                    if (getStoreFailCount() == 0) {
                        EventBus2.getInstance().post(new TokenRefreshEvent());
                    }
                    setStoreFailCount(getStoreFailCount() + 1);
                    // Trace: failures 1, 2 and 3 each schedule restoreTokens after 512 ms. The
                    // fourth failure raises the count to 4 and only logs.
                    if (getStoreFailCount() < 4) {
                        NovaPoshtaApp.mainHandler.postDelayed(TokenStorage::restoreTokens, 512);
                    } else {
                        String msg = "TokenStorage: unable to store tokens after 3 tries";
                        ErrorLogger.logException(new GeneralSecurityException(msg));
                        Logger3.logWarning(TokenStorage.class.getSimpleName(), "Unable to store tokens after 3 tries");
                    }
                }

                public void handleSuccess(Void success) {
                    // Ends the failure streak, so a later failure posts the event again and gets a
                    // fresh set of retries.
                    setStoreFailCount(0);
                    EventBus2.getInstance().post(new TokenRefreshEvent());
                    Logger3.logDebug(TokenStorage.class.getSimpleName(),
                            "succeed on store tokens, storeFailCount: "
                                    + getStoreFailCount());
                }

                @Override
                public void onSuccess(Object result) {
                    // The callback delivers an untyped result, which is cast to Void.
                    handleSuccess((Void) result);
                }
            });
        } else {
            tokenStore.clearTokens(new TokenStore2.Callback() {
                @Override
                public void onFailure(Exception ex) {
                    Logger3.logError(ex);
                }

                public void handleSuccess(Void success) {
                }

                @Override
                public void onSuccess(Object result) {
                    handleSuccess((Void) result);
                }
            });
        }
    }

    public static void initialize() {
        // The null check makes setup run once per process. A return of 0 from setupAlarm triggers
        // an immediate scheduled refresh.
        if (receiver == null) {
            receiver = new RefreshTokenReceiver();
            if (receiver.setupAlarm(getInstance().appContext) == 0) {
                scheduleRefresh(AnalyticsEvent.UserSessionRefreshTrace.RefreshSource.Local.getKey());
            }
        }
    }

    public static void restoreTokens() {
        PreferenceStore pm = PreferenceStore.getInstance();
        String oauthToken = pm.get("oauthToken");
        String refreshToken = pm.get("refreshToken");
        // Nothing parked means there is nothing to retry.
        if (TextUtils.isEmpty(oauthToken) || TextUtils.isEmpty(refreshToken)) {
            return;
        }

        String idToken = pm.get("idToken");
        long expiresAtTime = AppPreferences2.getTokenExpiredTime();
        // Entries are removed before saving, so a repeated failure parks the tokens again and each
        // retry reads that latest copy.
        pm.remove("oauthToken");
        pm.remove("idToken");
        pm.remove("refreshToken");
        // Expired tokens are dropped, and since their entries are already removed, the retries
        // stop here.
        if (System.currentTimeMillis() < expiresAtTime) {
            saveTokens(oauthToken, refreshToken, idToken, expiresAtTime);
        }
    }

    public static void cancelRefresh() {
        RefreshTokenReceiver.cancelAlarm();
    }

    public static void refreshWithResult(
            Activity activity,
            ActivityResultLauncher<Intent> launcher,
            String initiator) {
        AppPreferences2.clearTokenExpiredTime();
        RefreshTokenReceiver.cancelAlarm();
        RefreshTokenActivity.startForResult(initiator, activity, launcher);
    }

    public static void refreshInForeground(String initiator) {
        AppPreferences2.clearTokenExpiredTime();
        RefreshTokenReceiver.cancelAlarm();
        RefreshTokenActivity.startFromApp(initiator);
    }

    public static void scheduleRefresh(String initiator) {
        AppPreferences2.clearTokenExpiredTime();
        long timeoutMillis = 0;
        RefreshTokenWorker.Companion.scheduleRefresh(NovaPoshtaApp.getAppContext(), timeoutMillis, initiator);
    }

    public static void ensureReceiverRegistered() {
        // Creates the receiver if needed and re-arms the alarm on every call, unlike initialize,
        // which arms it only once.
        if (receiver == null) {
            receiver = new RefreshTokenReceiver();
        }
        receiver.setupAlarm(getInstance().appContext);
    }
}
