/*
 * Checks CharSequence text for content and accepts null.
 */
package unnamed;

import android.text.TextUtils;

public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Not empty and not only whitespace. */
    public static boolean hasText(CharSequence text) {
        // Null gives false. trim removes characters up to U+0020, so a string of only spaces and
        // tabs counts as empty.
        return text != null && text.toString().trim().length() > 0;
    }
}
