package unnamed;

/**
 * Abstract source of the current time in milliseconds, implemented by subclasses.
 */
public abstract class Clock2 {
  public abstract long currentTimeMillis();
}
