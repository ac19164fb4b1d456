/*
 * Holds a single AppConfig reference, set only through the nested Builder; the builder starts with
 * a null config, so build() without setConfig gives a ClientConfig whose getConfig() returns null.
 */
package unnamed;

public final class ClientConfig {

    /**
     * Built with no config set, so its AppConfig is null.
     */
    private static final ClientConfig DEFAULT = ClientConfig.newBuilder().build();

    private final AppConfig config;

    public AppConfig getConfig() {
        return config;
    }

    ClientConfig(AppConfig config) {
        this.config = config;
    }

    public static ClientConfig.Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private AppConfig config = null;

        Builder() {
        }

        public ClientConfig build() {
            return new ClientConfig(config);
        }

        /**
         * Returns the same builder so calls can be chained before build().
         */
        public Builder setConfig(AppConfig config) {
            this.config = config;
            return this;
        }
    }
}
