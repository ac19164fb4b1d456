package unnamed;

import android.webkit.CookieManager;

/**
 * The signed-in user's web session: the auth cookie WebViewFragment gives the credential domains.
 */
public final class SessionCache {

    private SessionCache() {
    }

    /** Drops the web session cookies at logout. */
    public static void reset() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Exception e) {
            // No WebView provider on this device.
            Logger3.logException(e);
        }
    }
}
