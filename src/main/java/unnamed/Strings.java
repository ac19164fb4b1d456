package unnamed;

/**
 * Various helpful utilities for working with instances of String.
 */
abstract class Strings {

  /**
   * If the String is null or empty then return the default value instead.
   * In the case that the String is not empty, return the original String.
   */
  static String emptyToDefault(String value) {
    // Null and "" both map to CrashKeys.defaultValue; blank strings such as " " are returned as
    // is.
    return ((value == null) || (value.length() == 0))
        ? CrashKeys.defaultValue
        : value;
  }

  /**
   * Null passes through; only plain spaces, not tabs, become underscores.
   */
  static String spacesToUnderscores(String str) {
    return ((str == null) || (str.contains(" ") == false))
        ? str
        : str.replaceAll(" ", "_");
  }
}
