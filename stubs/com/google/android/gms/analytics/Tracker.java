// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics, whose classes no
// registry serves): keeps the values set on it and writes each hit, with them, to the device log;
// nothing leaves the app.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean advertisingIdCollection;

    Tracker() {
    }

    /** A null value removes the key. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new LinkedHashMap<>(params);
        all.putAll(hit);
        Log.d(TAG, "hit: " + all);
    }
}
