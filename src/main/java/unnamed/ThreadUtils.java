/*
 * Detects the main thread by comparing the current thread's looper with the main looper.
 */
package unnamed;

import android.os.Looper;

public abstract class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
