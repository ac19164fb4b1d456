package unnamed;

/**
 * Crash reports through {@link ErrorLogger}.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable t) {
        ErrorLogger.report(t);
    }

    /** Reports the error, or the message alone when there is no error. */
    public static void report(Throwable t, String message) {
        if (t != null) {
            ErrorLogger.logMessage(message);
            ErrorLogger.report(t);
        } else {
            ErrorLogger.report(message);
        }
    }
}
