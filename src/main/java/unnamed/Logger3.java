/*
 * Static logging facade that writes to Logcat and also sends exceptions, breadcrumbs and custom
 * keys to Crashlytics. Calls without a tag find one by walking the current thread's stack past VM
 * frames and past every frame of Logger3 or a subclass, so the tag names the class that asked.
 * Crashlytics forwarding depends on init: until init finds a FirebaseApp, the crashlytics field
 * stays null and those calls write to Logcat only. The other public methods are variants that
 * differ in level and in where the tag comes from, plus a mark and reset pair that share one
 * timestamp.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's log. Messages go to Logcat, tagged with the given tag or, without one, with the
 * calling class. Caught exceptions, report messages and keys also go to Crashlytics once init
 * has found a FirebaseApp.
 */
public class Logger3 {

    /**
     * Application context, kept so that the no-argument init can retry later with the same
     * context.
     */
    private static Context context;
    /**
     * Null until init finds a FirebaseApp; readers copy it into a local first, so the null check
     * and the call use the same reference.
     */
    private static FirebaseCrashlytics crashlytics;
    /**
     * elapsedRealtime of the last mark; 0 means there has been no mark since start or since reset.
     */
    private static long markTime;

    protected Logger3() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is stored, not the one passed in, so the static field does not
        // keep an Activity alive.
        Logger3.context = context.getApplicationContext();
        // Crashlytics is fetched once, and only when a FirebaseApp exists, because getInstance
        // depends on an initialised FirebaseApp.
        if (crashlytics == null && !FirebaseApp.getApps(Logger3.context).isEmpty()) {
            crashlytics = FirebaseCrashlytics.getInstance();
        }
    }

    public static void init() {
        // Uses the stored context, or AppContextHolder's before the first init, so a later call
        // can still pick up Crashlytics.
        init(context != null ? context : AppContextHolder.getContext());
    }

    /** Sends the crash reports that are still waiting. */
    public static void flush() {
        FirebaseCrashlytics reporter = crashlytics;
        if (reporter != null) {
            reporter.sendUnsentReports();
        }
    }

    // Caller lookup: the first frame outside the loggers is the method that logs; the frame
    // after it is the one that called that method.

    private static int firstOutside(StackTraceElement[] stack) {
        // Example stack: a dalvik frame, Thread.getStackTrace, then Logger3's firstOutside, frame,
        // callerTag and d, then Foo.bar. The first two frames are skipped by name and the four
        // Logger3 frames by isLogger, so index 6, Foo.bar, is returned; if no frame qualifies, the
        // last index is returned.
        for (int i = 0; i < stack.length; i++) {
            String className = stack[i].getClassName();
            if (className.startsWith("java.lang.Thread") || className.startsWith("dalvik.")) {
                continue;
            }
            if (!isLogger(className)) {
                return i;
            }
        }
        return stack.length - 1;
    }

    private static boolean isLogger(String className) {
        try {
            // Loads the class without running static initialisers (initialize is false); a class
            // that cannot be loaded counts as not a logger, so its frame is taken as the caller.
            return Logger3.class.isAssignableFrom(Class.forName(className, false, Logger3.class.getClassLoader()));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * With skip 0 this gives the method that called into Logger3, and with skip 1 the method that
     * called that one; it returns null when the stack ends first.
     */
    private static StackTraceElement frame(int skip) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int i = firstOutside(stack) + skip;
        return i < stack.length ? stack[i] : null;
    }

    private static String describe(StackTraceElement element) {
        if (element == null) {
            return "unknown";
        }
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName()
                + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }

    /**
     * The tag is the short class name cut at the first '$', so com.x.Foo$Inner$1 gives "Foo"; a
     * name that starts with '$' is kept whole, and "Logger" is used when there is no frame.
     */
    private static String callerTag() {
        StackTraceElement element = frame(0);
        if (element == null) {
            return "Logger";
        }
        String className = element.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        int inner = className.indexOf('$');
        return inner > 0 ? className.substring(0, inner) : className;
    }

    /**
     * A null owner falls back to the stack-derived tag; a Class gives its own simple name, and any
     * other object gives the simple name of its runtime class.
     */
    private static String tagOf(Object owner) {
        if (owner == null) {
            return callerTag();
        }
        return owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName();
    }

    /** The method that called the one asking, as "Class.method(File:line)". */
    public static String getCallerInfo() {
        return describe(frame(1));
    }

    public static String getCaller() {
        return describe(frame(1));
    }

    public static String callerInfo() {
        return describe(frame(1));
    }

    public static String getCallerLocation() {
        return describe(frame(1));
    }

    public static String getCallerName() {
        StackTraceElement element = frame(1);
        return element == null ? "unknown" : element.getMethodName();
    }

    /** The chain of callers above the asking method, nearest first. */
    public static String getCallerTrace() {
        // Up to five frames, starting just above the asking method, e.g. "Foo.bar(Foo.java:10) <-
        // Main.run(Main.java:5)".
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = firstOutside(stack) + 1, n = 0; i < stack.length && n < 5; i++, n++) {
            if (n > 0) {
                sb.append(" <- ");
            }
            sb.append(describe(stack[i]));
        }
        return sb.toString();
    }

    public static String getStackInfo() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // Starts at the asking method itself and runs to the bottom of the stack; each frame is
        // preceded by a newline and a tab, so the text begins with a newline.
        for (int i = firstOutside(stack); i < stack.length; i++) {
            sb.append("\n\tat ").append(stack[i]);
        }
        return sb.toString();
    }

    public static String getThreadTag() {
        Thread thread = Thread.currentThread();
        return "[" + thread.getName() + "#" + thread.getId() + "]";
    }

    // Logcat

    public static void d(String message) {
        // The tag is recomputed from the stack on every call; String.valueOf turns a null message
        // into "null" before it reaches Log.
        Log.d(callerTag(), String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(Throwable t) {
        Log.d(callerTag(), String.valueOf(t), t);
    }

    public static void debug(String message) {
        Log.d(callerTag(), String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debugFrom(Object owner, String message) {
        Log.d(tagOf(owner), String.valueOf(message));
    }

    public static void debugTagged(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(callerTag(), String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(Object owner, String message) {
        Log.d(tagOf(owner), String.valueOf(message));
    }

    public static void logDebug(String message) {
        Log.d(callerTag(), String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logTagged(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logForClass(Class<?> owner, String message) {
        Log.d(tagOf(owner), String.valueOf(message));
    }

    public static void logEvent(String event, String message) {
        // The event name doubles as the Logcat tag, and the same text also goes to Crashlytics as
        // a breadcrumb, e.g. "sync: done".
        Log.i(event, String.valueOf(message));
        reportMessage(event + ": " + message);
    }

    public static void debugMessage(String message) {
        Log.d(callerTag(), String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(callerTag(), String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void trace() {
        Log.v(callerTag(), describe(frame(0)));
    }

    public static void trace(Object owner, String message) {
        Log.v(tagOf(owner), String.valueOf(message));
    }

    public static void traceMethod() {
        Log.v(callerTag(), describe(frame(0)));
    }

    public static void logEntry() {
        Log.v(callerTag(), "enter " + describe(frame(0)));
    }

    /** Logs the time since the previous mark (or since reset). */
    public static synchronized void mark() {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the gaps
        // stay correct; marks at 1000 and 1250 log "250 ms since last mark". The method is
        // synchronized with reset so both use one markTime.
        long now = SystemClock.elapsedRealtime();
        String since = markTime == 0 ? "first mark" : (now - markTime) + " ms since last mark";
        markTime = now;
        Log.v(callerTag(), describe(frame(0)) + ": " + since);
    }

    public static synchronized void reset() {
        markTime = 0;
    }

    public static void warn(String message) {
        Log.w(callerTag(), String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warning(String message) {
        Log.w(callerTag(), String.valueOf(message));
    }

    public static void logWarning(String message) {
        Log.w(callerTag(), String.valueOf(message));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(callerTag(), String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(Throwable t) {
        logException(t);
    }

    public static void logError(String message) {
        Log.e(callerTag(), String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(Throwable t) {
        logException(t);
    }

    // Crash reports

    private static void reportMessage(String message) {
        FirebaseCrashlytics reporter = crashlytics;
        // Breadcrumbs are dropped, not queued, while Crashlytics is not yet set up.
        if (reporter != null) {
            reporter.log(message);
        }
    }

    public static void logException(Throwable t) {
        // Logcat always gets the entry; Crashlytics records it as a non-fatal only when both the
        // reporter and t exist.
        Log.e(callerTag(), String.valueOf(t), t);
        FirebaseCrashlytics reporter = crashlytics;
        if (reporter != null && t != null) {
            reporter.recordException(t);
        }
    }

    public static void logExceptionWithContext(Throwable t, Object owner) {
        // The breadcrumb is written first so that it is already in the Crashlytics log when the
        // exception is recorded.
        reportMessage("in " + tagOf(owner));
        logException(t);
    }

    public static void exception(String message, Throwable t) {
        // Unlike logException, the Logcat line uses the given message rather than the throwable's
        // text, and that message is also sent as a breadcrumb.
        Log.e(callerTag(), String.valueOf(message), t);
        reportMessage(message);
        FirebaseCrashlytics reporter = crashlytics;
        if (reporter != null && t != null) {
            reporter.recordException(t);
        }
    }

    public static void recordException(Throwable t) {
        logException(t);
    }

    public static void record(Throwable t) {
        logException(t);
    }

    public static void reportThrowable(Throwable t) {
        logException(t);
    }

    public static void logThrowable(Throwable t) {
        logException(t);
    }

    public static void logCaught(Throwable t) {
        logException(t);
    }

    /** An error with no exception: reported as one made here. */
    public static void recordError(String message) {
        // The exception is created here, so its recorded stack trace starts in recordError, with
        // the caller right below it.
        logException(new Exception(message));
    }

    public static void logMessage(String message) {
        Log.i(callerTag(), String.valueOf(message));
        reportMessage(message);
    }

    public static void logInt(String key, int value) {
        // Stored as a Crashlytics custom key; a later value for the same key replaces the earlier
        // one.
        Log.i(callerTag(), key + " = " + value);
        FirebaseCrashlytics reporter = crashlytics;
        if (reporter != null) {
            reporter.setCustomKey(key, value);
        }
    }

    public static void logBoolean(String key, boolean value) {
        Log.i(callerTag(), key + " = " + value);
        FirebaseCrashlytics reporter = crashlytics;
        if (reporter != null) {
            reporter.setCustomKey(key, value);
        }
    }

    public static void logNoLocation() {
        // Here frame(0) is the method that called logNoLocation, so the report names the place
        // where the location was missing.
        logMessage("no location, called from: " + describe(frame(0)));
    }

    public static void logDbNotInitialized() {
        logMessage("database is not initialized, called from: " + describe(frame(0)));
    }
}
