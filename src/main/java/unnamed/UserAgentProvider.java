package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The user agent of the device's WebView.
 */
public class UserAgentProvider {

    private final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }

    /** Throws when no WebView is installed or usable in this process. */
    public String getUserAgent() {
        return WebSettings.getDefaultUserAgent(context);
    }
}
