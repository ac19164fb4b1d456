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

    public static int getControlActivatedColor(Context context, int i) {
        return resolveThemeColor(context, android.R.attr.colorControlActivated, i);
    }

    public static int getControlHighlightColor(Context context, int i) {
        return resolveThemeColor(context, android.R.attr.colorControlHighlight, i);
    }

    public static int getControlNormalColor(Context context, int i) {
        return resolveThemeColor(context, android.R.attr.colorControlNormal, i);
    }

    public static int dpToPx(Context context, int i) {
        // Unit 1 is dip; adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5
        // gives 4.5 + 0.5, which becomes 5 px.
        return (int) (TypedValue.applyDimension(1, (float) i, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Returns fallback i2 when there is no theme, the attribute does not resolve, it is neither an
     * integer color nor a string reference, or any lookup throws.
     */
    private static int resolveThemeColor(Context context, int i, int i2) {
        if (tempValue == null) {
            tempValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(i, tempValue, true)) {
                // Integer value types hold the color directly
                if (tempValue.type >= 16 && tempValue.type <= 31) {
                    return tempValue.data;
                }
                // A string value refers to a color resource
                if (tempValue.type == 3) {
                    return context.getResources().getColor(tempValue.resourceId);
                }
            }
        } catch (Exception unused) {
        }
        return i2;
    }

    public static int getAttributeType(TypedArray typedArray, int i) {
        return typedArray.getType(i);
    }
}
