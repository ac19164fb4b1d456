/*
 * Resolves strings, colours, drawables, dimensions and configuration from one Context held in a
 * static field. init must run before any other call, because every lookup goes through that
 * context and a null field throws a NullPointerException. Several methods differ only in name and
 * all format through Resources.getString with arguments.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

public final class ResourceStrings {
    /**
     * Whatever Context is passed to init stays referenced for the life of the process.
     */
    private static Context context;

    private ResourceStrings() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    private static Resources resources() {
        return context.getResources();
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return resources().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return resources().getString(resId, args);
    }

    public static String getStringFormat(int resId, Object... args) {
        return resources().getString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return resources().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return resources().getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return resources().getStringArray(resId);
    }

    public static String getQuantityString(int resId, int quantity, Object... args) {
        // Without arguments the non-formatting overload is used, so a plural such as "%d parcels"
        // for quantity 3 comes back as "%d parcels"; passing 3 as an argument gives "3 parcels".
        if (args.length == 0) {
            return resources().getQuantityString(resId, quantity);
        }
        return resources().getQuantityString(resId, quantity, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getDimension(int resId) {
        // The cast truncates: a dimension of 10.5 pixels gives 10, whereas getDimensionPixelSize
        // rounds it to 11.
        return (int) resources().getDimension(resId);
    }

    public static int getDimen(int resId) {
        return (int) resources().getDimension(resId);
    }

    public static float getDimensionFloat(int resId) {
        return resources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int getInteger(int resId) {
        return resources().getInteger(resId);
    }

    public static Configuration getConfiguration() {
        return resources().getConfiguration();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return resources().getDisplayMetrics();
    }
}
