/*
 * Stores the context passed to the constructor and returns that same reference; a null passed in
 * comes back as null.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context for the component.
 */
public final class ApplicationModule {
    private final Context applicationContext;

    public ApplicationModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
