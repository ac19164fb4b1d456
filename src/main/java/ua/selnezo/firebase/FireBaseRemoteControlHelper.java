/*
 * Wraps Firebase Remote Config in a lazily created singleton. It answers string and boolean
 * lookups by key or by string-resource key, falling back to an empty string or false when no
 * config instance exists. fetchConfig requests fresh values; on success they are activated and a
 * FireBaseRemoteConfigFetchedEvent is posted.
 */
package ua.selnezo.firebase;

import android.text.Html;
import android.text.Spanned;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.FireBaseRemoteConfigFetchedEvent;

public class FireBaseRemoteControlHelper {


    private static FireBaseRemoteControlHelper sFireBaseRemoteControlHelper;

    /**
     * The config is only obtained when a Firebase app has been initialized. Otherwise, or when
     * that check throws IllegalStateException, the field stays null and every getter returns its
     * fallback. In-app defaults come from the remote_config_defaults XML resource.
     */
    private FireBaseRemoteControlHelper() {
        try {
            if (!FirebaseApp.getApps (NovaPoshtaApp.getAppContext()).isEmpty()) {
                mFireBaseRemoteConfig = FirebaseRemoteConfig.getInstance ();
                mFireBaseRemoteConfig.setDefaultsAsync (R.xml.remote_config_defaults);
            }
        } catch (IllegalStateException e) {
            Crashlytics.logException (e);
        }
    }

    /**
     * Declared after the constructor but has no initializer, so the constructor's assignment is
     * kept.
     */
    private FirebaseRemoteConfig mFireBaseRemoteConfig;

    public static FireBaseRemoteControlHelper getInstance(){
        if (sFireBaseRemoteControlHelper == null) {
            sFireBaseRemoteControlHelper = new FireBaseRemoteControlHelper();
        }
        return sFireBaseRemoteControlHelper;
    }

    public String getString(String key) {
        return mFireBaseRemoteConfig != null ? mFireBaseRemoteConfig.getString (key) : "";
    }

    public Spanned getStringFromHtml(String key) {
        return Html.fromHtml(getString (key));
    }

    /**
     * The resource id is first resolved to its string, and that string is used as the config key.
     */
    public String getString(int keyResId) {
        return mFireBaseRemoteConfig != null ? mFireBaseRemoteConfig.getString (ResHelper.getString (keyResId)) : "";
    }

    public boolean getBoolean(String key) {
        return mFireBaseRemoteConfig != null && mFireBaseRemoteConfig.getBoolean (key);
    }

    public boolean getBoolean(int keyResId) {
        return getBoolean (ResHelper.getString (keyResId));
    }

    private final OnCompleteListener<Void> mOnCompleteListener = new OnCompleteListener<Void>() {

        @Override
        public void onComplete(Task<Void> task) {
            // A failed fetch is ignored: the previously active values stay in use and no event is
            // posted.
            if (task.isSuccessful()) {
                mFireBaseRemoteConfig.activate();
                EventBus.getDefault().post(new FireBaseRemoteConfigFetchedEvent());
            }
        }
    };

    public void fetchConfig() {
        Log.i();
        if (mFireBaseRemoteConfig != null) {
            // 3600 seconds is the cache lifetime, so values fetched less than an hour ago are
            // served from the cache instead of the server.
            mFireBaseRemoteConfig.fetch (3600L).addOnCompleteListener(mOnCompleteListener);
        } else {
            Log.i("FireBaseRemoteConfig is NULL!");
        }
    }
}
