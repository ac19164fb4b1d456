/*
 * Static logging helpers gated by a shared level. Nothing in this class assigns level, so it stays
 * 0, and trace, warn and error all pass their gates.
 */
package unnamed;

@SuppressWarnings("ALL")
public abstract class Logger2 extends Logger3 {

    private static int level;

    // The formatted message is not written anywhere.
    public static void trace(String tag, String message, Object... params) {
        if (level > 0) {
            return;
        }

        // String.format runs only when parameters are given; a format string that does not match
        // them can still throw IllegalFormatException.
        if (params.length > 0) {
            message = String.format(message, params);
        }
    }

    public static void warn(String tag, String message, Object... params) {
        if (level > 1) {
            return;
        }

        if (params.length > 0) {
            message = String.format(message, params);
        }
    }

    public static void error(String tag, String message, Object... params) {
        if (level > 2) {
            return;
        }

        if (params.length > 0) {
            message = String.format(message, params);
        }
    }

    /**
     * info, verbose and debug do nothing.
     */
    public static void info(String tag, String message) {
    }

    public static void verbose(String tag, String message) {
    }

    public static void debug(String tag, String message) {
    }
}
