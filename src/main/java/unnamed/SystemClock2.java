/*
 * Clock that reads System.currentTimeMillis, shared as one lazily created instance returned by
 * getInstance.
 */
package unnamed;

public class SystemClock2 implements Clock {

  private static SystemClock2 INSTANCE;

  private SystemClock2() {
  }

  public static SystemClock2 getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new SystemClock2();
    }

    return INSTANCE;
  }

  @Override
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
