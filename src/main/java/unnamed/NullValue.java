package unnamed;

import com.google.gson.JsonElement;

/**
 * JSON null; every instance is equal to the others and shares one hash code.
 */
public final class NullValue extends JsonElement {
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NullValue;
    }

    @Override
    public int hashCode() {
        return NullValue.class.hashCode();
    }
}
