package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

public abstract class ThemeColors {

    /**
     * Reused by every lookup without locking, so concurrent calls would share one scratch value.
     */
    private static TypedValue tempValue;

    public static int getControlActivatedColor(Context context, int defaultColor) {
        return resolveThemeColor(context, android.R.attr.colorControlActivated, defaultColor);
    }

    public static int getControlHighlightColor(Context context, int defaultColor) {
        return resolveThemeColor(context, android.R.attr.colorControlHighlight, defaultColor);
    }

    public static int getControlNormalColor(Context context, int defaultColor) {
        return resolveThemeColor(context, android.R.attr.colorControlNormal, defaultColor);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5,
        // which becomes 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Returns defaultColor when there is no theme, the attribute does not resolve, it is neither an
     * integer color nor a string reference, or any lookup throws.
     */
    private static int resolveThemeColor(Context context, int attr, int defaultColor) {
        if (tempValue == null) {
            tempValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(attr, tempValue, true)) {
                // Integer value types hold the color directly
                if (tempValue.type >= TypedValue.TYPE_FIRST_INT && tempValue.type <= TypedValue.TYPE_LAST_INT) {
                    return tempValue.data;
                }
                // A string value refers to a color resource
                if (tempValue.type == TypedValue.TYPE_STRING) {
                    return context.getResources().getColor(tempValue.resourceId);
                }
            }
        } catch (Exception unused) {
        }
        return defaultColor;
    }

    public static int getAttributeType(TypedArray typedArray, int index) {
        return typedArray.getType(index);
    }
}
