/*
 * Reads the device clocks and guesses from build properties whether the app runs on an emulator;
 * the context argument is neither stored nor used.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

/**
 * The device's clock, time since boot, and whether it is an emulator.
 */
public class DeviceStatus {

    public DeviceStatus(Context context) {
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since boot, counting deep sleep and not changed by wall clock adjustments, so
     * it suits measuring intervals.
     */
    public long getUpTime() {
        return SystemClock.elapsedRealtime();
    }

    public boolean isRunningOnEmulator() {
        // A match on any single marker is enough; String.valueOf turns a null build field into the
        // text null, which matches none of the markers.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.MODEL).contains("Emulator")
                || String.valueOf(Build.MODEL).contains("Android SDK built for")
                || String.valueOf(Build.HARDWARE).contains("goldfish")
                || String.valueOf(Build.HARDWARE).contains("ranchu");
    }
}
