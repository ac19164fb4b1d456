package unnamed;

import androidx.test.internal.platform.os.ControlledLooper;

/**
 * Utility class for interacting with {@link android.os.Looper} in tests.
 */
public abstract class LooperUtils {
  /**
   * Always reports false; the argument is not consulted.
   */
  public static boolean isControlled(ControlledLooper controlledLooper) {
    return false;
  }
}
