/*
 * Immutable pair of an integer event type and a millisecond timestamp, exposed through the
 * TimedIndex accessors. Equality and hashing use only these two values. equals accepts any
 * TimedIndex, not just another EventRecord, so a record matches any TimedIndex that reports the
 * same index and time.
 */
package unnamed;

final class EventRecord extends TimedIndex {
        private final int eventType;
        private final long eventTimestamp;

        EventRecord(int eventType, long eventTimestamp) {
            this.eventType = eventType;
            this.eventTimestamp = eventTimestamp;
        }

        @Override
        public final int getIndex() {
            return eventType;
        }

        @Override
        public final long getTimeMillis() {
            return eventTimestamp;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof TimedIndex) {
                TimedIndex other = (TimedIndex) obj;
                if (eventType == other.getIndex() && eventTimestamp == other.getTimeMillis()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // The 64-bit timestamp is folded to 32 bits by XORing its high and low halves, as
            // Long.hashCode does. The event type is mixed with 1000003 and the two parts are
            // XORed, so equal EventRecords always hash alike.
            return ((eventType ^ 1000003) * 1000003) ^ ((int) (eventTimestamp ^ (eventTimestamp >>> 32)));
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("EventRecord{eventType=");
            sb.append(eventType);
            sb.append(", eventTimestamp=");
            sb.append(eventTimestamp);
            sb.append("}");
            return sb.toString();
        }

    }
