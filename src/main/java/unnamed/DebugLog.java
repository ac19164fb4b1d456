/*
 * Static logcat helpers at debug level, under the fixed tag or a given one; a null message is
 * printed as the text null.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging to logcat.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Logs the method that called this one. */
    public static void trace() {
        // The Throwable is made here, so element 0 of its stack is trace itself and element 1 is
        // the method that called it.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.v(TAG, stack.length > 1 ? stack[1].toString() : "unknown");
    }
}
