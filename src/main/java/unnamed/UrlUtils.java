package unnamed;

import android.text.TextUtils;

/**
 * Web links found in message texts and pushes.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * A link without a scheme ("www.example.com/a") gets "http://"; others are returned as they
     * are.
     */
    public static String normalize(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.trim();
        if (!url.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            url = "http://" + url;
        }
        return url;
    }
}
