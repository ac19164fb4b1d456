package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Drops the images held in memory by the image loader, on the main thread as Glide requires.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clear() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
        }
    }
}
