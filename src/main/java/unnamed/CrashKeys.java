package unnamed;

/**
 * The text written into a debug report for a value the device can't provide.
 */
public final class CrashKeys {

    private static volatile String notAvailableValue = "";

    private CrashKeys() {
    }

    public static void setNotAvailableValue(String value) {
        notAvailableValue = value;
    }

    /** The value, or the not-available text when it is null or empty. */
    static String orNotAvailable(String value) {
        return value == null || value.isEmpty() ? notAvailableValue : value;
    }
}
