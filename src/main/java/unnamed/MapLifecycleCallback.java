/*
 * Binder interface notified when a map starts and when it stops.
 */
package unnamed;

import android.os.IInterface;

public interface MapLifecycleCallback extends IInterface {
    void onStart();

    void onStop();
}
