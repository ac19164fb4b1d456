/*
 * Decides whether a string is a well-formed ref, so callers can tell refs from free text.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Tells a ref (a UUID such as 6f8c7162-4b72-4b0a-88e5-906948c6a92f) from a description. */
public final class RefValidator {
    private static final Pattern REF = Pattern.compile(
            "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    /** The API's empty ref. */
    private static final String EMPTY_REF = "00000000-0000-0000-0000-000000000000";

    private RefValidator() {
    }

    public static boolean isValidRef(String ref) {
        // Null or empty fails first, then the API's empty ref, then a whole-string pattern match:
        // "Kyiv" fails, and so does a ref with a trailing space.
        return !TextUtils.isEmpty(ref) && !EMPTY_REF.equals(ref) && REF.matcher(ref).matches();
    }

    public static boolean isValid(String ref) {
        return isValidRef(ref);
    }

    public static boolean isRef(String ref) {
        return isValidRef(ref);
    }
}
