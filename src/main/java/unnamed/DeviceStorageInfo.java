/*
 * Reports free and total bytes of internal data storage and primary external storage, plus total
 * device RAM, and converts bytes to gigabytes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DeviceStorageInfo {
    private final Context context;

    public DeviceStorageInfo(Context context) {
        this.context = context;
    }

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Divides by 1024^3 as a float; for example, 2147483648 bytes gives 2.0.
     */
    public float bytesToGigabytes(long bytes) {
        return ((float) bytes) / 1.07374182E9f;
    }

    public final long getExternalAvailableBytes() {
        long rtnval = 0;
        // Returns 0 when external storage is not mounted instead of querying its path.
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free space is block size times available blocks, computed as a long product.
            rtnval = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
        return rtnval;
    }

    public final long getInternalAvailableBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    public final long getExternalTotalBytes() {
        long rtnval = 0;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Capacity uses the total block count instead of the available count.
            rtnval = stat.getBlockSizeLong() * stat.getBlockCountLong();
        }
        return rtnval;
    }

    public final long getInternalTotalBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    public final long getTotalMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // "activity" is the ACTIVITY_SERVICE name; a null manager yields 0.
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
            return mi.totalMem;
        }
        return 0;
    }
}
