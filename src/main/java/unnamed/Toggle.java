/*
 * Immutable on/off flag that is enabled when built with no argument.
 */
package unnamed;

public class Toggle {
    public final boolean enabled;

    public Toggle(final boolean enabled) {
        this.enabled = enabled;
    }

    public Toggle() {
        this(true);
    }
}
