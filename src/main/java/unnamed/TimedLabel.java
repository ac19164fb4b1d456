/*
 * Abstract value pairing a label string with a long timestamp.
 */
package unnamed;

public abstract class TimedLabel {
    public abstract long getTimestamp();

    public abstract String getLabel();
}
