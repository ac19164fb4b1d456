/*
 * Value type describing one logged event: its source name or source-extension bytes, event code,
 * event and uptime timestamps, timezone offset, compliance data and network info. Instances are
 * built through a Builder whose concrete class is AutoValue_LogEvent.Builder. The log-source and
 * bytes setters are package-private, so callers outside the package must start from ofName or
 * ofBytes, each of which fills in one of those two fields.
 */
package unnamed;

public abstract class LogEvent {

    public abstract String getLogSource();

    public abstract long getTimezoneOffsetSeconds();

    public abstract long getEventUptimeMs();

    public abstract long getEventTimeMs();

    public abstract Integer getEventCode();

    public abstract byte[] getSourceExtensionBytes();

    public abstract SourceExtension getSourceExtension();

    public abstract ComplianceData getComplianceData();

    public abstract NetworkConnectionInfo getNetworkConnectionInfo();

    /**
     * Setters return the builder so calls chain; build produces the immutable event.
     */
    public abstract static class Builder {
        abstract Builder setLogSource(String value);

        public abstract Builder setTimezoneOffsetSeconds(long value);

        public abstract Builder setEventUptimeMs(long value);

        public abstract Builder setEventTimeMs(long value);

        public abstract Builder setEventCode(Integer value);

        abstract Builder setSourceExtensionBytes(byte[] value);

        public abstract Builder setSourceExtension(SourceExtension sourceExtension);

        public abstract Builder setComplianceData(ComplianceData complianceData);

        public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo);

        public abstract LogEvent build();
    }

    /**
     * Private, so every builder is created through ofName or ofBytes with one source field already
     * set.
     */
    private static Builder builder() {
        return new AutoValue_LogEvent.Builder();
    }

    /**
     * Starts a builder identified by a log source name.
     */
    public static Builder ofName(String logName) {
        return builder().setLogSource(logName);
    }

    /**
     * Starts a builder whose source is given as raw extension bytes.
     */
    public static Builder ofBytes(byte[] bytes) {
        return builder().setSourceExtensionBytes(bytes);
    }
}
