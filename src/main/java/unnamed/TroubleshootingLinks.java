package unnamed;

/**
 * Provides links to troubleshooting section of user guide.
 */
public abstract class TroubleshootingLinks {
  /** Creates a link to user guide troubleshooting section */
  public static String troubleshootingUrl(String section) {
    // The section is appended as the URL fragment without escaping.
    return "https://github.com/google/gson/blob/main/Troubleshooting.md#" + section;
  }
}
