// Stand-in for com.stanko.tools.ResHelper (the author's own library, not served): resource
// look-ups through the application context.
package com.stanko.tools;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public final class ResHelper {

    private ResHelper() {
    }

    private static Resources res() {
        return AppContext.get().getResources();
    }

    public static String getString(int resId) {
        return res().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return res().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return res().getStringArray(resId);
    }

    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return res().getQuantityString(resId, quantity, formatArgs);
    }

    public static int getColor(int resId) {
        return res().getColor(resId, AppContext.get().getTheme());
    }

    public static Drawable getDrawable(int resId) {
        return res().getDrawable(resId, AppContext.get().getTheme());
    }

    public static float getDimension(int resId) {
        return res().getDimension(resId);
    }

    public static int getDimensPx(int resId) {
        return res().getDimensionPixelSize(resId);
    }

    public static int getInteger(int resId) {
        return res().getInteger(resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return res().getDisplayMetrics();
    }
}
