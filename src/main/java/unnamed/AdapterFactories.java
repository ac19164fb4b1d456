/*
 * Builds a new ServiceLocator on each call, either a SystemClock3 or an AlternateClock.
 */
package unnamed;

public abstract class AdapterFactories {
  static ServiceLocator createDefault() {
    return new SystemClock3();
  }

  static ServiceLocator createAlternate() {
    return new AlternateClock();
  }
}
