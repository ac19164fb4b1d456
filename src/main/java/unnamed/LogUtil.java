package unnamed;

import java.util.Locale;
import java.util.logging.Logger;

/** Logging utility methods. */
abstract class LogUtil {
  private static final Logger logger = Logger.getLogger(LogUtil.class.getName());
  private static final LogDelegate defaultInstance;

  /**
   * Locale.ROOT keeps a dot as the decimal separator; four significant digits, so 3.14159 gives
   * 3.142.
   */
  static String formatDouble(double x) {
    return String.format(Locale.ROOT, "%.4g", x);
  }

  private static LogDelegate createDefault() {
    return new NoOp();
  }

  /** Helper method to determine if a string is null or empty. */
  static boolean isNullOrEmpty(String string) {
    return string == null || string.isEmpty();
  }

  private static final class NoOp implements LogDelegate {
  }

  static {
    defaultInstance = createDefault();
  }
}
