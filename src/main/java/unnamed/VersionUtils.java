/*
 * Static device facts. The SDK checks read Build.VERSION.SDK_INT and the device names read Build
 * fields. Screen sizes, dp conversion and the action bar height use the resources and theme of the
 * context given to init. Every isAtLeast alias compares with >=. init must run before any display
 * or theme method, because those methods dereference the static context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class VersionUtils {
    /**
     * Static, so whatever context init receives is held for the life of the class.
     */
    private static Context context;

    private VersionUtils() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isAtLeastSdk(int sdk) {
        return isAtLeast(sdk);
    }

    public static boolean isSdkAtLeast(int sdk) {
        return isAtLeast(sdk);
    }

    public static boolean isApiAtLeast(int sdk) {
        return isAtLeast(sdk);
    }

    public static boolean isApiLevelAtLeast(int sdk) {
        return isAtLeast(sdk);
    }

    public static boolean isVersionAtLeast(int sdk) {
        return isAtLeast(sdk);
    }

    /**
     * Despite its name, this is also an at-least check: isSdk(26) is true on SDK 34.
     */
    public static boolean isSdk(int sdk) {
        return isAtLeast(sdk);
    }

    public static boolean checkSdk(int sdk) {
        return isAtLeast(sdk);
    }

    public static boolean checkSdkVersion(int sdk) {
        return isAtLeast(sdk);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    private static DisplayMetrics displayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The value is in pixels, taken from the display metrics of the init context's resources.
     */
    public static int getScreenWidth() {
        return displayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics().heightPixels;
    }

    /**
     * Uses the full screen width in pixels.
     */
    public static int getBarcodeWidth() {
        return getScreenWidth();
    }

    /**
     * For example, dpToPx(56) at a density of 2.0 returns 112.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics());
    }

    /** Height of the action bar from the theme, 56dp when the theme has none. */
    public static int getContainerHeight() {
        TypedValue value = new TypedValue();
        // With true, resolveAttribute follows references down to the dimension, and
        // complexToDimensionPixelSize turns it into pixels. For example, 56dp at density 3.0 gives
        // 168.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, displayMetrics());
        }
        // The same fallback gives 112 at density 2.0.
        return (int) dpToPx(56f);
    }

    public static boolean isTablet() {
        // Delegates to DeviceUtils' singleton instance; useTabletLayout returns the same answer.
        return DeviceUtils.INSTANCE.isTablet();
    }

    public static boolean useTabletLayout() {
        return isTablet();
    }
}
