package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Links handed to web views and custom tabs: characters a URL may not hold (spaces, Cyrillic
 * letters...) are percent-encoded, the URL's own delimiters and existing escapes are kept.
 */
public final class UrlEncoder {

    private static final String ALLOWED = "@#&=*+-_.,:!?()/~'%;$[]";

    private UrlEncoder() {
    }

    public static String encode(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.encode(url, ALLOWED);
    }

    public static String encodeUrl(String url) {
        return encode(url);
    }

    /** The query parameter of the URL, or the default when the URL has none by that name. */
    public static String getParamOrDefault(String url, String name, String defaultValue) {
        if (TextUtils.isEmpty(url)) {
            return defaultValue;
        }
        try {
            String value = Uri.parse(url).getQueryParameter(name);
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (UnsupportedOperationException e) {
            return defaultValue;
        }
    }
}
