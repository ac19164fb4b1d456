package unnamed;

/**
 * Crash reports through {@link ErrorLogger}.
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable t) {
        ErrorLogger.logException(t);
    }
}
