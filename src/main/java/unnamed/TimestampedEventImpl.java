package unnamed;

/**
 * Immutable value class holding a long id, a non-null TransportTarget and a non-null SessionData2,
 * compared field by field against any TimestampedEvent.
 */
final class TimestampedEventImpl extends TimestampedEvent {
    private final long eventId;
    private final TransportTarget transportContext;
    private final SessionData2 event;

    TimestampedEventImpl(long id, TransportTarget transportContext, SessionData2 event) {
        this.eventId = id;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public SessionData2 getMetadata() {
        return this.event;
    }

    @Override
    public long getTimestamp() {
        // Returns the id passed to the constructor.
        return this.eventId;
    }

    @Override
    public TransportTarget getPayload() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof TimestampedEvent) {
            TimestampedEvent that = (TimestampedEvent) object;
            // getTimestamp, getPayload and getMetadata return the id, transportContext and event
            // fields, so equality with another implementation compares the same three values.
            return this.eventId == that.getTimestamp() && this.transportContext.equals(that.getPayload()) && this.event.equals(that.getMetadata());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The long id is folded into an int by XOR of its high and low 32 bits, the same way
        // Long.hashCode does it.
        int h = (int) (this.eventId ^ (this.eventId >>> 32));
        // Each field is mixed in by XOR, with a multiplication by 1000003 between steps, so equal
        // fields give equal hashes.
        return (((h ^ 0xf4243) * 1000003) ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
