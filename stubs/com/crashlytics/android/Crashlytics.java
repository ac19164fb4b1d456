// Stand-in for Fabric's com.crashlytics.android.Crashlytics (its repository isn't served): the
// crash-report service is not rebuilt; messages and exceptions go to the device log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
