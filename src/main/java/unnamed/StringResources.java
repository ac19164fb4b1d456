package unnamed;

/** The name under which part of the code reads strings through ResourceStrings. */
public final class StringResources {
    private StringResources() {
    }

    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }
}
