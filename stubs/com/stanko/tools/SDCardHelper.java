// Stand-in for com.stanko.tools.SDCardHelper (the author's own library, not served).
package com.stanko.tools;

import android.content.Context;

import java.io.File;

public final class SDCardHelper {

    private SDCardHelper() {
    }

    /** The app's cache folder on external storage, or its internal one when there is none. */
    public static File getTempDir() {
        Context context = AppContext.get();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
