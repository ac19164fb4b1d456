// Stand-in for the com.stanko tools library (the author's own, not served): the application
// Context its static helpers work with, taken from the running process.
package com.stanko.tools;

import android.app.Application;
import android.content.Context;

public final class AppContext {

    private static Context sContext;

    private AppContext() {
    }

    public static synchronized Context get() {
        if (sContext == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
                }
            } catch (Exception e) {
                throw new IllegalStateException("No application context", e);
            }
        }
        return sContext;
    }
}
