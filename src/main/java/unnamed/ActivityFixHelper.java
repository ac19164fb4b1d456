package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Tablets run the app in landscape: a screen that still asks for a portrait lock (the phone
 * orientation) is turned to landscape when it is created or resumed.
 */
public final class ActivityFixHelper {

    private ActivityFixHelper() {
    }

    public static boolean needsFix(Activity activity) {
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Android 8.0 refuses an orientation request from a translucent activity and throws; the
     * caller decides what to do with that.
     */
    public static void fix(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
