package unnamed;

import android.content.Context;

/**
 * The names under which part of the code calls DeviceUtils: on tablets screens open as pop-ups
 * or fragments instead of activities.
 */
public final class PopUpHelper {
    private PopUpHelper() {
    }

    public static boolean isTablet() {
        return DeviceUtils.INSTANCE.isTablet();
    }

    public static boolean isPopUpMode() {
        return isTablet();
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        return DeviceUtils.INSTANCE.isPackageInstalled(packageName, context);
    }
}
