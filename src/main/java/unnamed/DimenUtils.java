package unnamed;

/**
 * Density-independent pixels to whole screen pixels.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(VersionUtils.dpToPx(dp));
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }
}
