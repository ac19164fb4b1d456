/*
 * Static aliases that forward to ResourceStrings, except getText, which reads from the application
 * context directly.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import ua.selnezo.app.NovaPoshtaApp;

/** The names under which part of the code reads resources; strings go through ResourceStrings. */
public final class ResourceHelper2 {
    private ResourceHelper2() {
    }

    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return ResourceStrings.getString(resId, args);
    }

    /**
     * Returns a CharSequence, so any styling in the string resource is kept, unlike getString.
     */
    public static CharSequence getText(int resId) {
        return NovaPoshtaApp.getAppContext().getText(resId);
    }

    /**
     * The colour comes through ContextCompat on the context given to ResourceStrings.init.
     */
    public static int getColor(int resId) {
        return ResourceStrings.getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceStrings.getDrawable(resId);
    }
}
