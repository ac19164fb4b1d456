// Stand-in for com.stanko.tools.DeviceInfo (the author's own library, not served): display size
// and API level of the device.
package com.stanko.tools;

import android.os.Build;
import android.util.DisplayMetrics;

public final class DeviceInfo {

    public static int displayWidth;
    public static int displayHeight;
    /** The shorter display side: the width in portrait. */
    public static int displayPortraitWidth;

    static {
        DisplayMetrics metrics = AppContext.get().getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        displayPortraitWidth = Math.min(displayWidth, displayHeight);
    }

    private DeviceInfo() {
    }

    public static boolean hasAPI(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static boolean hasAPI9() {
        return hasAPI(Build.VERSION_CODES.GINGERBREAD);
    }

    public static boolean hasAPI18() {
        return hasAPI(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    public static boolean hasAPI19() {
        return hasAPI(Build.VERSION_CODES.KITKAT);
    }

    public static float dp2px(float dp) {
        return dp * AppContext.get().getResources().getDisplayMetrics().density;
    }

    public static float px2dp(float px) {
        return px / AppContext.get().getResources().getDisplayMetrics().density;
    }

    public static int getSmallestScreenSideSize() {
        return displayPortraitWidth;
    }
}
