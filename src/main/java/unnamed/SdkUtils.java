package unnamed;

/** The name under which part of the code calls VersionUtils' SDK check. */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isAtLeast(int sdk) {
        return VersionUtils.isAtLeast(sdk);
    }
}
