package unnamed;

/**
 * Crash reports through {@link ErrorLogger}.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void log(String message) {
        ErrorLogger.logMessage(message);
    }

    public static void log(Throwable t) {
        ErrorLogger.logException(t);
    }

    public static void logException(Throwable t) {
        ErrorLogger.logException(t);
    }

    public static void recordError(Throwable t) {
        ErrorLogger.logException(t);
    }

    public static void report(Throwable t) {
        ErrorLogger.report(t);
    }

    public static void reportDbNotRestored() {
        ErrorLogger.logDbNotRestored();
    }
}
