package unnamed;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/** The status and navigation bar tint of BaseActivity (SystemBarTintManager). */
public class StatusBarHelper extends SystemBarTintManager {
    public StatusBarHelper(Activity activity) {
        super(activity);
    }
}
