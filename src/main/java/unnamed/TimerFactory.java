/*
 * Each newTimer call returns a new Firebase Performance Timer instance.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

public class TimerFactory {
  /** Creates a timer. */
  public Timer newTimer() {
    return new Timer();
  }
}
