/*
 * Keeps one static application Context; setContext must run first, or getContext logs an error and
 * returns null.
 */
package unnamed;

import android.content.Context;

public abstract class AppContextHolder {
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            Logger3.error("You should initialize Initializer class with Context first. Otherwise NPE will be thrown");
        }
        return context;
    }

    public static void setContext(Context context) {
        // Stores the application context, not the one passed in.
        AppContextHolder.context = context.getApplicationContext();
    }
}
