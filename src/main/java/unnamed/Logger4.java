package unnamed;

/**
 * Logger singleton whose log calls are all no-ops.
 */
class Logger4 {
    private static Logger4 instance;

    private Logger4() {
        // Private constructor for singleton
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized Logger4 getInstance() {
        if (instance == null) {
            instance = new Logger4();
        }
        return instance;
    }

    /**
     * All log methods discard their message.
     */
    void logDebug(String message) {
    }

    void logInfo(String message) {
    }

    void logWarning(String message) {
    }

    void logError(String message) {
    }
}
