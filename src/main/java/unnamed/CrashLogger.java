package unnamed;

/**
 * Crash reports through {@link ErrorLogger}.
 */
public final class CrashLogger {

    private CrashLogger() {
    }

    public static void log(Throwable t) {
        ErrorLogger.logException(t);
    }

    public static void logException(Throwable t) {
        ErrorLogger.logException(t);
    }
}
