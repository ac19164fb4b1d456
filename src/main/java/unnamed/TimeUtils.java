/*
 * Converts milliseconds to seconds by integer division, so 1999 becomes 1.
 */
package unnamed;

public abstract class TimeUtils {
  public static int toSeconds(int millis) {
    // -1 passes through unchanged rather than becoming 0.
    if (millis == -1) {
      return -1;
    }
    return millis / 1000;
  }
}
