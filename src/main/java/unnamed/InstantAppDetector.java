package unnamed;

import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

public abstract class InstantAppDetector {
    private static Context     appContext      = null;
    private static Boolean     instantAppCache = null;

    /**
     * Cached per application context; a different application context triggers a fresh check.
     * Synchronized so both static fields change together.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache.booleanValue();
        }
        // Cleared first so a stale result cannot outlive a new lookup.
        instantAppCache = null;
        if (PlatformVersion.isAtLeastO()) {
            instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            // Older platforms: the instant apps runtime class is only present inside an instant app
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.valueOf(true);
            } catch (ClassNotFoundException unused) {
                instantAppCache = Boolean.valueOf(false);
            }
        }
        // Set only after a result exists, so the cache matches only completed lookups.
        appContext = applicationContext;
        return instantAppCache.booleanValue();
    }
}
