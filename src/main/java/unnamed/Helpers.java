/*
 * Holds one static method that takes no arguments and does nothing.
 */
package unnamed;

public abstract class Helpers {
  public static void noOp() {}
}
