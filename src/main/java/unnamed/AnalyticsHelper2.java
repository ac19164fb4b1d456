/*
 * Keeps per-instance analytics state on top of TrackerBase and its service container: an opt-out
 * flag, a readiness flag and a set of lifecycle listeners. createTracker builds trackers,
 * optionally configured from a resource id. loadSettings copies a stored opt-out value when one
 * exists and then marks the instance ready. addListener registers lifecycle callbacks once, when
 * the container's context is an Application, and onActivityResumed and onActivityPaused pass each
 * activity to every listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.gtm.zzbu;
import com.google.android.gms.internal.gtm.zzfd;
import com.google.android.gms.internal.gtm.zzfe;
import com.google.android.gms.internal.gtm.zzfg;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AnalyticsHelper2 extends TrackerBase {

    /**
     * Shared by all instances and guarded by the class lock; it is set to null after the first
     * drain, so later calls do nothing.
     */
    private static List<Runnable> pendingRunnables = new ArrayList<>();
    private final Set<LifecycleListener> listeners = new HashSet<>();
    private boolean optedOut;
    private boolean ready;
    private boolean lifecycleRegistered;
    private volatile boolean running;

    public AnalyticsHelper2(zzbu services) {
        super(services);
    }

    public static AnalyticsHelper2 getInstance(Context context) {
        return zzbu.zzg(context).zzc();
    }

    public static void dispatchPendingRunnables() {
        synchronized (AnalyticsHelper2.class) {
            if (pendingRunnables != null) {
                // If a runnable throws, the list is not cleared, so a later call runs every
                // runnable again from the start.
                for (Runnable runnable : pendingRunnables) {
                    runnable.run();
                }
                pendingRunnables = null;
            }
        }
    }

    public void dispatchLocal() {
        getServiceContainer().zzf().zzc();
    }

    public void registerLifecycle(Application application) {
        // The flag keeps repeated addListener calls from registering more than one adapter per
        // instance.
        if (!lifecycleRegistered) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter(this));
            lifecycleRegistered = true;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isOptedOut() {
        return optedOut;
    }

    public Tracker createTracker(int resourceId) {
        Tracker tracker;
        synchronized (this) {
            tracker = new Tracker(getServiceContainer(), null, null);
            // A resourceId of zero or less skips config loading, and a null result from the reader
            // leaves the tracker unconfigured; zzW runs in every case.
            if (resourceId > 0) {
                zzfd configReader = new zzfd(getServiceContainer());
                zzfe config = (zzfe) configReader.zza(resourceId);
                if (config != null) {
                    tracker.applyConfig(config);
                }
            }
            tracker.zzW();

        }
        return tracker;
    }

    public void setOptedOut(boolean disabled) {
        this.optedOut = disabled;
    }

    public void setDispatchInterval(int interval) {
        getServiceContainer().zzf().zzl(interval);
    }


    final void loadSettings() {
        zzfg settings = getServiceContainer().zzq();
        settings.zzf();
        // The stored value replaces the flag only when zze reports one, so an earlier setOptedOut
        // value otherwise survives.
        if (settings.zze()) {
            setOptedOut(settings.zzc());
        }
        settings.zzf();
        // Set after the settings read, so a true isReady means any stored opt-out value is already
        // applied.
        ready = true;
    }

    final void onActivityResumed(Activity activity) {
        // Adding or removing listeners inside a callback changes the HashSet during this loop and
        // throws ConcurrentModificationException; call order is not defined.
        for (final LifecycleListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    final void onActivityPaused(Activity activity) {
        for (final LifecycleListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    public final boolean isReady() {
        return ready;
    }

    final void addListener(LifecycleListener listener) {
        listeners.add(listener);
        Context context = getServiceContainer().zza();
        // Callbacks are registered only for an Application context; otherwise listeners get
        // nothing until registerLifecycle is called directly.
        if (context instanceof Application) {
            registerLifecycle((Application) context);
        }
    }

    final void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }
}
