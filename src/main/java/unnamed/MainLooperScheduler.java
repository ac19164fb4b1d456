/*
 * A main-thread provider whose posters run on the main Looper; it detects the main thread by
 * comparing the current thread's looper with the main looper.
 */
package unnamed;

import android.os.Looper;

public class MainLooperScheduler implements MainThreadProvider {
    @Override
    public Poster createWorker(EventBus2 eb) {
        return new MainThreadPoster(eb, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
