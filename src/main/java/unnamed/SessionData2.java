/*
 * Session record whose fixed fields are abstract getters filled in by SessionData2Impl, while
 * extra values live in a map of strings. Builders store ints and longs as decimal text and the
 * getters parse them back, so putInt("n", 42) stores "42" and getInt("n") returns 42.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class SessionData2 {
    /**
     * New builders start with an empty mutable map, which putString, putInt and putLong write
     * into.
     */
    public static Builder createBuilder() {
        return new SessionData2Impl.Builder().setEntries(new HashMap());
    }

    public abstract byte[] getDataBytes();

    public abstract DeviceInfo getDeviceInfo();

    public abstract Integer getMaxSize();

    public abstract String getName();

    public final String getString(String key) {
        String result = (String)this.getMap().get(key);
        return result != null ? result : "";
    }

    /**
     * A missing key gives 0, but a stored value that is not a decimal int makes Integer.valueOf
     * throw NumberFormatException; getLong follows the same rule.
     */
    public final int getInt(String key) {
        String result = (String)this.getMap().get(key);
        return result != null ? Integer.valueOf(result).intValue() : 0;
    }

    public final long getLong(String key) {
        String result = (String)this.getMap().get(key);
        return result != null ? Long.valueOf(result).longValue() : 0L;
    }

    public abstract Integer getSessionIndex();

    public abstract String getSessionId();

    public abstract byte[] getIdBytes();

    public abstract long getLastUpdated();

    public abstract long getStartedAt();

    protected abstract Map getMap();

    /**
     * Callers get a read-only view, so extra values can only change through a builder.
     */
    public final Map getValues() {
        Map map = this.getMap();
        return Collections.unmodifiableMap(map);
    }

    public Builder toBuilder() {
        Builder builder = new SessionData2Impl.Builder();
        Builder populated = builder.setName(this.getName()).setSessionIndex(this.getSessionIndex()).setMaxSize(this.getMaxSize()).setSessionId(this.getSessionId()).setIdBytes(this.getIdBytes()).setDataBytes(this.getDataBytes()).setDeviceInfo(this.getDeviceInfo()).setStartedAt(this.getStartedAt()).setLastUpdated(this.getLastUpdated());
        // The map is copied so that edits made through the new builder do not reach this record's
        // map.
        Builder result = populated.setEntries(new HashMap(this.getMap()));
        return result;
    }

    public static abstract class Builder {
        protected abstract Map getEntries();

        public abstract SessionData2 build();

        public abstract Builder setName(String name);

        public abstract Builder setSessionIndex(Integer sessionIndex);

        public abstract Builder setMaxSize(Integer maxSize);

        public abstract Builder setSessionId(String sessionId);

        public abstract Builder setIdBytes(byte[] idBytes);

        public abstract Builder setDataBytes(byte[] dataBytes);

        public abstract Builder setDeviceInfo(DeviceInfo deviceInfo);

        public abstract Builder setStartedAt(long startedAt);

        public abstract Builder setLastUpdated(long lastUpdated);

        protected abstract Builder setEntries(Map entries);

        /**
         * Each put method writes into the builder's map and returns the builder for chaining; a
         * repeated key replaces the earlier value.
         */
        public final Builder putString(String key, String value) {
            this.getEntries().put(key, value);
            return this;
        }

        public final Builder putInt(String key, int value) {
            this.getEntries().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String key, long value) {
            this.getEntries().put(key, String.valueOf(value));
            return this;
        }
    }
}
