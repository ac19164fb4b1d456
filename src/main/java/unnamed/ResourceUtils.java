/*
 * Static aliases over ResourceStrings plus a shared DisplayMetrics; each method forwards to the
 * matching ResourceStrings call, so ResourceStrings.init must already have run.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import ua.selnezo.app.NovaPoshtaApp;

/** The short names of ResourceStrings that part of the code calls. */
public final class ResourceUtils {
    /**
     * Read once, when this class is first loaded, from the application context, so that context
     * must be available before anything here is used.
     */
    public static final DisplayMetrics displayMetrics =
            NovaPoshtaApp.getAppContext().getResources().getDisplayMetrics();

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return ResourceStrings.getString(resId, args);
    }

    public static String string(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return ResourceStrings.getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return ResourceStrings.getString(resId, args);
    }

    public static int getColor(int resId) {
        return ResourceStrings.getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceStrings.getDrawable(resId);
    }

    public static Drawable drawable(int resId) {
        return ResourceStrings.getDrawable(resId);
    }

    /**
     * Returns the float dimension and keeps fractions, whereas ResourceStrings.getDimension
     * truncates to an int.
     */
    public static float getDimension(int resId) {
        return ResourceStrings.getDimensionFloat(resId);
    }

    public static float dimen(int resId) {
        return ResourceStrings.getDimensionFloat(resId);
    }

    /**
     * Rounds to whole pixels, unlike getDimension here.
     */
    public static int getDimensionPixelSize(int resId) {
        return ResourceStrings.getDimensionPixelSize(resId);
    }

    public static int getInteger(int resId) {
        return ResourceStrings.getInteger(resId);
    }
}
