/*
 * Abstract value holding a timestamp, a payload and metadata; create returns the bb
 * implementation.
 */
package unnamed;

public abstract class TimestampedEvent {
  public abstract long getTimestamp();

  public abstract KU0 getPayload();

  public abstract SessionData2 getMetadata();

  public static TimestampedEvent create(
      long timestamp, KU0 payload, SessionData2 metadata) {
    return new bb(timestamp, payload, metadata);
  }
}
