/*
 * Abstract base implementing RecordType that adds no state or behavior of its own.
 */
package unnamed;

public abstract class AbstractRecord implements RecordType {
    public AbstractRecord() {
        super();
    }
}
