/*
 * Immutable pair of an optional string and an enabled flag. The string constructor sets enabled to
 * true, and the flag constructors leave the string null.
 */
package unnamed;

public class ValueHolder4 {
    public final String value;
    public final boolean enabled;

    public ValueHolder4(String value) {
        this.value = value;
        this.enabled = true;
    }

    public ValueHolder4(boolean enabled) {
        this.value = null;
        this.enabled = enabled;
    }

    /**
     * Defaults to enabled with a null value.
     */
    public ValueHolder4() {
        this(true);
    }
}
