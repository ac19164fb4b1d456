package unnamed;

import android.util.Log;

/**
 * Logcat plus the persisted logs of LogTools: log() and logVerbose() go to the OAuth log (the
 * verbose one masked unless extended logging is on), error() to the errors log; flush() and
 * processPostponed() hand the stored logs on to the server.
 */
public final class AppLog {

    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        LogTools.appendErrorLog(tag + ": " + message);
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
        LogTools.appendOauthLog(String.valueOf(message));
    }

    public static void log(Object caller, String message) {
        Log.i(caller == null ? TAG : caller.getClass().getSimpleName(), String.valueOf(message));
    }

    public static void logVerbose(String message) {
        Log.v(TAG, String.valueOf(message));
        LogTools.INSTANCE.appendOauthLogMasked(String.valueOf(message));
    }

    /** Schedules sending of the stored logs. */
    public static void flush() {
        LogTools.schedulePostponedLogsSync();
    }

    /** Sends the stored logs and queued events now; called from the postpone worker and job. */
    public static void processPostponed() {
        LogTools.INSTANCE.sendAllPostponedLogs();
    }
}
