/*
 * Static aliases that forward SDK checks, dp conversion and screen size to VersionUtils;
 * isApiAtLeast and isSdkAtLeast are the same check under two names.
 */
package unnamed;

/** The names under which part of the code calls VersionUtils. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isApiAtLeast(int sdk) {
        return VersionUtils.isAtLeast(sdk);
    }

    public static boolean isSdkAtLeast(int sdk) {
        return VersionUtils.isAtLeast(sdk);
    }

    /**
     * Float in, float out, unlike ResourceHelper.dp, which rounds to an int.
     */
    public static float dpToPx(float dp) {
        return VersionUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return VersionUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return VersionUtils.getScreenHeight();
    }
}
