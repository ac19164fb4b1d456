/*
 * Static logcat helpers under one fixed tag: debug writes at debug level and log at info level,
 * and a null message is printed as the text null.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging to logcat.
 */
public final class DebugLogger {

    private static final String TAG = "DebugLogger";

    private DebugLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
