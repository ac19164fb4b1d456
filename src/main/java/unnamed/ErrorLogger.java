/*
 * Static helpers that write each message, exception or key to logcat under one tag, and forward it
 * to Crashlytics when Firebase can supply an instance. The instance is fetched lazily and cached
 * under the class lock; if Firebase throws IllegalStateException nothing is cached, so every later
 * call tries again, and reset clears the cache. Errors given as text are wrapped in a new
 * Exception and recorded as non-fatal exceptions, plain messages go to the Crashlytics log, and
 * keys become custom keys.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports errors, messages and state keys to Crashlytics and writes them to logcat.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private static FirebaseCrashlytics crashlytics;

    private ErrorLogger() {
    }

    private static synchronized FirebaseCrashlytics crashlytics() {
        if (crashlytics == null) {
            try {
                crashlytics = FirebaseCrashlytics.getInstance();
            } catch (IllegalStateException e) {
                // Firebase is not initialized in this process: logcat only.
                return null;
            }
        }
        return crashlytics;
    }

    public static synchronized void reset() {
        crashlytics = null;
    }

    /**
     * Logs at debug level, yet still records the throwable in Crashlytics just as logException
     * does.
     */
    public static void d(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
        record(t);
    }

    public static void log() {
        logMessage("Called from: " + callerInfo());
    }

    public static void log(String message) {
        logMessage(message);
    }

    public static void log(Throwable t) {
        logException(t);
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
        // The wrapper's stack trace starts inside this method, not at the code that reported the
        // message.
        record(new Exception(message));
    }

    public static void logError(Throwable t) {
        logException(t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
        record(t);
    }

    /**
     * The activity's class name is set as a custom key before the exception is recorded, so the
     * report carries it.
     */
    public static void logException(Throwable t, Activity activity) {
        if (activity != null) {
            logString("activity", activity.getClass().getName());
        }
        logException(t);
    }

    public static void logMessage(String message) {
        Log.i(TAG, String.valueOf(message));
        FirebaseCrashlytics c = crashlytics();
        if (c != null) {
            c.log(String.valueOf(message));
        }
    }

    public static void report(String message) {
        logError(message);
    }

    public static void report(Throwable t) {
        logException(t);
    }

    public static void logString(String key, String value) {
        Log.i(TAG, key + " = " + value);
        FirebaseCrashlytics c = crashlytics();
        if (c != null) {
            c.setCustomKey(key, String.valueOf(value));
        }
    }

    public static void logInt(String key, int value) {
        Log.i(TAG, key + " = " + value);
        FirebaseCrashlytics c = crashlytics();
        if (c != null) {
            c.setCustomKey(key, value);
        }
    }

    public static void logBoolean(String key, boolean value) {
        Log.i(TAG, key + " = " + value);
        FirebaseCrashlytics c = crashlytics();
        if (c != null) {
            c.setCustomKey(key, value);
        }
    }

    public static void logAppNotInitialized() {
        logError("App is not initialized, called from: " + callerInfo());
    }

    public static void logDbNotRestored() {
        logError("DB is not restored, called from: " + callerInfo());
    }

    private static void record(Throwable t) {
        FirebaseCrashlytics c = crashlytics();
        // A null throwable still reaches logcat in the caller but is not recorded.
        if (c != null && t != null) {
            c.recordException(t);
        }
    }

    /** The first frame outside this class: "Class.method(File:line)". */
    private static String callerInfo() {
        // Frame 0 is this method itself, so every frame of this class is skipped; called through
        // logAppNotInitialized, the result is that method's caller, e.g.
        // "Caller.run(Caller.java:42)".
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!e.getClassName().equals(ErrorLogger.class.getName())) {
                return e.toString();
            }
        }
        return "unknown";
    }
}
