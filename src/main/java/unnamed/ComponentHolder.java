/*
 * Returns the settings from RemoteConfigHelper's single instance, passed through
 * ProvisionChecks.requireNonNull.
 */
package unnamed;

public abstract class ComponentHolder implements ScopedMarker {
  public static AppSettings getComponent() {
    return ProvisionChecks.requireNonNull(RemoteConfigHelper.INSTANCE.getRemoteConfig());
  }
}
