package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link in the app the system picks for it (a browser, a PDF viewer, a messenger). */
public final class WebLauncher {
    private WebLauncher() {
    }

    /** Throws ActivityNotFoundException when no app opens the link. */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** True when an app took the link. */
    public static boolean open(Context context, String url) {
        try {
            launch(context, url);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger3.logException(e);
            return false;
        }
    }

    public static boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public static boolean openInBrowser(Context context, String url) {
        return open(context, url);
    }
}
