/*
 * Helpers for reading a typed field from a Bundle with a default, and for writing a value under
 * the fixed key "value".
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleValues {
    /**
     * A missing or null field yields defaultValue. A value whose class is neither originalType nor
     * a subtype of it throws IllegalStateException naming the field and both types.
     */
    public static Object getValueOrDefault(Bundle payload, String field, Class originalType, Object defaultValue) {
        Object value = payload.get(field);
        if (value == null) {
            return defaultValue;
        }
        if (originalType.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{field, originalType.getCanonicalName(), value.getClass().getCanonicalName()}));
    }

    /**
     * Double and Long keep their type; anything else is stored as its toString() text, so a null
     * value throws NullPointerException.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }
}
