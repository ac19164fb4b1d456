/*
 * Pairs an int index with a time in milliseconds; of creates an EventRecord holding both.
 */
package unnamed;

public abstract class TimedIndex {
  public static TimedIndex of(int index, long timeMillis) {
    return new EventRecord(index, timeMillis);
  }

  public abstract int getIndex();

  public abstract long getTimeMillis();
}
