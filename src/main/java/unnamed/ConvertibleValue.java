/*
 * Wraps a raw string and an int source code, and converts the string on demand to a string, long,
 * double or boolean. Source 0 makes every conversion return a default ("", 0, 0.0 or false)
 * without reading the stored value. Otherwise asString rejects a null value, and the other
 * conversions trim that string first and turn parse failures into IllegalArgumentException.
 */
package unnamed;

public class ConvertibleValue implements ConfigValue {

  private final String value;
  private final int source;

  ConvertibleValue(final String value, final int source) {
    this.value = value;
    this.source = source;
  }

  private String trimmedValue() {
    return asString().trim();
  }

  private void requireValue() {
    if (value == null) {
      throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
    }
  }

  @Override public String asString() {
    if (source == 0) {
      return "";
    } else {
      requireValue();
      return value;
    }
  }

  @Override public long asLong() {
    if (source == 0) {
      return 0;
    }

    // For example, " 42 " trims to "42" and gives 42L, while "4x" throws IllegalArgumentException
    // wrapping the NumberFormatException.
    String value = trimmedValue();

    try {
      return Long.valueOf(value);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "long"), e);
    }
  }

  @Override public double asDouble() {
    if (source == 0) {
      return 0;
    }

    String value = trimmedValue();

    try {
      return Double.valueOf(value);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "double"), e);
    }
  }

  @Override public boolean asBoolean() {
    if (source == 0) {
      return false;
    }

    String value = trimmedValue();

    // The true pattern is tried first, and a value matching neither pattern throws.
    if (PatternHolder.TRUE_PATTERN.matcher(value).matches()) {
      return true;
    } else if (PatternHolder.FALSE_PATTERN.matcher(value).matches()) {
      return false;
    } else {
      throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "boolean"));
    }
  }

  @Override public int getSource() {
    return source;
  }
}
