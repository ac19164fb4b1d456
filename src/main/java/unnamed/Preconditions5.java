/*
 * Static argument and null checks that throw with caller-supplied messages. checkNotEmpty runs the
 * null check before the emptiness check, so a null string gives a NullPointerException and an
 * empty one an IllegalArgumentException; checkNullableNotEmpty lets null through but rejects "".
 */
package unnamed;

import android.text.TextUtils;

public abstract class Preconditions5 {

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentFormat(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            // The message is built with String.format only when the check fails.
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static String checkNotEmpty(String toCheck, Object errorMessage) {
        checkNotNullWithMessage(toCheck, errorMessage);
        checkArgument(!TextUtils.isEmpty(toCheck), errorMessage);
        return toCheck;
    }

    public static Object checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static Object checkNotNullWithMessage(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String checkNullableNotEmpty(String string, Object errorMessage) {
        if (string != null) {
            checkNotEmpty(string, errorMessage);
        }
        return string;
    }
}
