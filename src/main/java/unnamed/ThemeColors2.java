/*
 * Reads integer values from the context's theme, falling back to a color resource when the theme
 * yields 0.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public abstract class ThemeColors2
{
    public static int resolveThemeAttr(final Context context, final int attr) {
        final TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references to the final value; an unresolved attribute
        // and a color whose data is 0 both return 0, so resolveThemeColor also falls back for
        // fully transparent black.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue.data;
        }
        return 0;
    }
    
    // Falls back to the given color resource when the attribute resolves to 0.
    public static int resolveThemeColor(final Context context, final int attr, final int fallbackColorRes) {
        int resolveThemeAttr;
        if ((resolveThemeAttr = resolveThemeAttr(context, attr)) == 0) {
            resolveThemeAttr = ContextCompat.getColor(context, fallbackColorRes);
        }
        return resolveThemeAttr;
    }
}
