/*
 * Wraps one SystemBarTintManager created for the activity and forwards each setter to it.
 * setNavigationBarColor, setTintAlpha and setNavigationTintColor call the manager's combined tint
 * methods, which apply to all system bars.
 */
package unnamed;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/** The bar tint of the discount card screen, under the names that screen calls. */
public class SystemBarTinter {
    private final SystemBarTintManager manager;

    public SystemBarTinter(Activity activity) {
        manager = new SystemBarTintManager(activity);
    }

    public void setEnabled(boolean enabled) {
        manager.setStatusBarTintEnabled(enabled);
    }

    public void setAlpha(float alpha) {
        manager.setStatusBarAlpha(alpha);
    }

    /**
     * Takes a color resource id. setStatusBarColor takes a color value instead.
     */
    public void setTintColor(int colorRes) {
        manager.setStatusBarTintResource(colorRes);
    }

    public void setStatusBarColor(int color) {
        manager.setStatusBarTintColor(color);
    }

    public void setNavigationBarColor(int color) {
        manager.setTintColor(color);
    }

    public void setTintAlpha(float alpha) {
        manager.setTintAlpha(alpha);
    }

    public void setNavigationTintColor(int colorRes) {
        manager.setTintResource(colorRes);
    }
}
