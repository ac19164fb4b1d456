/*
 * Immutable value object that pairs a protobuf key and an enabled flag with three OptionSet
 * values. Bundles are compared and hashed by all five fields, and create fills all three option
 * sets from Route.emptyOptionSet.
 */
package unnamed;

public final class SettingsBundle {
    private final com.google.protobuf.h key;
    private final boolean enabled;
    private final OptionSet first;
    private final OptionSet second;
    private final OptionSet third;

    public SettingsBundle(com.google.protobuf.h key, boolean enabled, final OptionSet first, final OptionSet second, final OptionSet third) {
        this.key = key;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static SettingsBundle create(boolean enabled, com.google.protobuf.h key) {
        return new SettingsBundle(key, enabled, Route.emptyOptionSet(), Route.emptyOptionSet(), Route.emptyOptionSet());
    }

    public OptionSet getFirst() {
        return first;
    }

    public OptionSet getSecond() {
        return second;
    }

    public OptionSet getThird() {
        return third;
    }

    public com.google.protobuf.h getKey() {
        return key;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final SettingsBundle that = (SettingsBundle) o;
        return enabled == that.enabled &&
                key.equals(that.key) &&
                first.equals(that.first) &&
                second.equals(that.second) &&
                third.equals(that.third);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal bundles hash equally. Example: with every
        // field hash 0 and enabled true, the result goes 0, 1, 31, 961, 29791.
        int result = key.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + third.hashCode();
        return result;
    }
}
