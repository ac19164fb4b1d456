package unnamed;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/** The bar tint of the pop-up screen, under the names that screen calls. */
public class PopUpWindowStyle {
    private final SystemBarTintManager manager;

    public PopUpWindowStyle(Activity activity) {
        manager = new SystemBarTintManager(activity);
    }

    public void setFullWidth(boolean enabled) {
        manager.setStatusBarTintEnabled(enabled);
    }

    public void setCornerRadius(float alpha) {
        manager.setStatusBarAlpha(alpha);
    }

    public void setBackgroundColorRes(int colorRes) {
        manager.setStatusBarTintResource(colorRes);
    }

    public void setStrokeColor(int color) {
        manager.setStatusBarTintColor(color);
    }

    public void setTextColor(int color) {
        manager.setTintColor(color);
    }

    public void setElevation(float alpha) {
        manager.setTintAlpha(alpha);
    }

    public void setBorderColorRes(int colorRes) {
        manager.setTintResource(colorRes);
    }
}
