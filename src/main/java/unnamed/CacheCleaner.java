package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Drops the images held in memory by the image loader. Must run on the main thread.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clear() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
