// Stand-in for com.stanko.tools.EMailHelper (the author's own library, not served).
package com.stanko.tools;

import android.text.TextUtils;
import android.util.Patterns;

public final class EMailHelper {

    private EMailHelper() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
