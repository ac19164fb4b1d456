/*
 * Describes a client as a platform plus client details. Instances are made through the builder
 * that builder() returns, whose setters return the builder so calls chain before build(). Each
 * Platform constant carries a fixed integer code.
 */
package unnamed;

/** Describes the client. */
public abstract class ClientInfo {

  public static Builder builder() {
    return new ClientInfoImpl.Builder();
  }

  /** The client's platform. */
  public abstract Platform getPlatform();
  /** The client's details. */
  public abstract ClientDetails getDetails();

  public abstract static class Builder {
    public abstract Builder setPlatform(Platform platform);
    public abstract Builder setDetails(ClientDetails details);

    public abstract ClientInfo build();
  }

  /** Recognized platform values. */
  public enum Platform {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    private final int value;
    Platform(int value) {
      this.value = value;
    }
  }
}
