package unnamed;

import android.content.Context;

import ua.selnezo.sync.SyncMainData;
import ua.selnezo.sync.SyncNews;

/**
 * The syncs that the workers of ua.selnezo.sync do not cover: the reference dictionaries and the
 * news (the two modes of SyncAdapter).
 */
public final class SyncTasks {

    private SyncTasks() {
    }

    public static void syncOther(Context context) {
        new SyncMainData().start(context);
        new SyncNews().start(context);
    }
}
