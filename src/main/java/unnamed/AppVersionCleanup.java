package unnamed;

/**
 * Frees memory held by released drawables before a large animation is decoded.
 */
public final class AppVersionCleanup {

    private AppVersionCleanup() {
    }

    public static void release() {
        System.gc();
    }
}
