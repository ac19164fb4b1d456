package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialer with a number, as the legacy screens do: only when some app handles
 * ACTION_DIAL, with hyphens and dashes removed from the number.
 */
public final class PhoneCaller {
    private PhoneCaller() {
    }

    public static void call(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent dial = new Intent(Intent.ACTION_DIAL);
        if (context.getPackageManager().queryIntentActivities(dial, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            return;
        }
        dial.setData(Uri.parse("tel:" + phone.trim().replaceAll("-", "").replaceAll("\u2013", "")));
        if (!(context instanceof Activity)) {
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(dial);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
