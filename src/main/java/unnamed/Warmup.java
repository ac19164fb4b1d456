/*
 * warmUp has an empty body; a call only ensures this class is loaded.
 */
package unnamed;

public abstract class Warmup {

  public static void warmUp() {
  }
}
