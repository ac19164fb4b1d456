/*
 * Shows a screen's hint as a long toast, but only for a live activity and a non-empty hint.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a screen's one-line hint to the user.
 */
public final class HintHelper {

    private HintHelper() {
    }

    public static void showHint(Activity activity, String hint) {
        // Nothing is shown for a null or finishing activity, or for a null or empty hint.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(hint)) {
            return;
        }
        Toast.makeText(activity, hint, Toast.LENGTH_LONG).show();
    }
}
