/*
 * Factory that returns a new ActivityHolder on each call.
 */
package unnamed;

public final class ActivityModule {
    private ActivityModule() {
    }

    public static ActivityHolder createActivityModule() {
        return new ActivityHolder();
    }
}
