/*
 * Static helpers that write debug, info, warning and error lines to logcat. The tag is either the
 * fixed AppLogger tag, a tag the caller passes, or the caller's class name. A null message is
 * written as the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging to logcat.
 */
public final class AppLogger {

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * Uses the throwable's string as the message and attaches its stack trace.
     */
    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(Object caller, String message) {
        Log.e(caller == null ? TAG : caller.getClass().getSimpleName(), String.valueOf(message));
    }

    /** Logs the method that called this one. */
    public static void logCaller() {
        // Entry 0 is logCaller itself, so entry 1 is the method that called it; a stack with fewer
        // entries logs "unknown".
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d(TAG, stack.length > 1 ? stack[1].toString() : "unknown");
    }
}
