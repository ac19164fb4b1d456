package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import ua.selnezo.app.NovaPoshtaApp;

/** The names under which part of the code reads resources; strings go through ResourceStrings. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return ResourceStrings.getString(resId, args);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceStrings.getDrawable(resId);
    }

    /** The colour, resolved against the app's theme when withTheme is true. */
    public static int getColor(Resources resources, int resId, boolean withTheme) {
        return ResourcesCompat.getColor(resources, resId,
                withTheme ? NovaPoshtaApp.getAppContext().getTheme() : null);
    }

    public static int resolveColor(Resources resources, int resId, boolean withTheme) {
        return getColor(resources, resId, withTheme);
    }

    /** dp in pixels, rounded. */
    public static int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                NovaPoshtaApp.getAppContext().getResources().getDisplayMetrics()));
    }

    public static int toPixels(int dp) {
        return dp(dp);
    }

    /** Sets the margins of a view whose layout params carry margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
