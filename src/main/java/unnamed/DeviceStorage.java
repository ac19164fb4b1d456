package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder. Run, it deletes the loose files left at its top level (downloads and
 * temporary files); the folders that libraries keep their caches in stay.
 */
public final class DeviceStorage implements Runnable {

    private final File cacheDir;

    private DeviceStorage(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static DeviceStorage get() {
        Context context = AppContextHolder.getContext();
        return new DeviceStorage(context == null ? null : context.getCacheDir());
    }

    @Override
    public void run() {
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.delete()) {
                ErrorLogger.logMessage("Cache file not deleted: " + file.getName());
            }
        }
    }
}
