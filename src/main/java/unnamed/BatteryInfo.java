/*
 * Reads the current battery charge from the sticky battery broadcast on each call, without keeping
 * any receiver registered.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery charge level.
 */
public class BatteryInfo {

    private final Context context;

    public BatteryInfo(Context context) {
        this.context = context;
    }

    /** The charge in percent, or -1 when it can't be read. */
    public int getBatteryPercentage() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division truncates: level 37 on scale 50 gives 74, and level 1 on scale 3 gives
        // 33.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
