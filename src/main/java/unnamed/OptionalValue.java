/*
 * Holds one value or none, with null standing for empty. of rejects null with a
 * NullPointerException, ofNullable maps null to empty, and get throws NoSuchElementException when
 * empty.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalValue {

    private final Object value;

    private OptionalValue() {
        this.value = null;
    }

    public static OptionalValue empty(){
        // Each call creates a new instance, so two empties are not the same object.
        return new OptionalValue();
    }

    public static OptionalValue ofNullable(Object value) {
        return value == null ? empty() : of(value);
    }

    public static OptionalValue of(Object value) {
        return new OptionalValue(value);
    }

    private OptionalValue(Object value) {
        if(value == null){
            throw new NullPointerException("value for optional is empty." );
        }
        this.value = value;
    }

    public Object get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

}
