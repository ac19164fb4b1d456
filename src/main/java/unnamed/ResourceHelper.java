/*
 * Thin static helpers over ResourceStrings and Android resources; the only logic here is the
 * zero-id guard, the dp rounding and the margin check.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

/**
 * Resource access for screens and bindings: strings and drawables through ResourceStrings, colours
 * from given Resources, and dp to pixel conversion.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return ResourceStrings.getFormattedString(resId, args);
    }

    public static Drawable getDrawable(int resId) {
        // A zero id yields null without a lookup, so callers may pass 0 for no image.
        return resId == 0 ? null : ResourceStrings.getDrawable(resId);
    }

    public static int getColor(Resources resources, int resId, boolean useTheme) {
        return ResourcesCompat.getColor(resources, resId, null);
    }

    public static int resolveColor(Resources resources, int resId, boolean useTheme) {
        return getColor(resources, resId, useTheme);
    }

    public static int dp(int dp) {
        // Uses the system display density and rounds: 3 dp at density 1.5 is 4.5, which rounds to
        // 5 pixels.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPixels(int dp) {
        return dp(dp);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins are in pixels; views whose layout params carry no margins are left unchanged,
        // and setLayoutParams is called so the new margins take effect.
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }
}
