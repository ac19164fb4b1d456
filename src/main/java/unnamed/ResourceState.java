package unnamed;

/** The app's readiness as the application observes it. */
public final class ResourceState {
    private ResourceState() {
    }

    /** Whether the remote config is loaded and whether the app's state (session, data) is ready. */
    public static final class Status {
        private final boolean configReady;
        private final boolean stateReady;

        public Status(boolean configReady, boolean stateReady) {
            this.configReady = configReady;
            this.stateReady = stateReady;
        }

        public boolean isConfigReady() {
            return configReady;
        }

        public boolean isStateReady() {
            return stateReady;
        }
    }
}
