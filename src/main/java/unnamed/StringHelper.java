package unnamed;

import android.text.TextUtils;

public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
