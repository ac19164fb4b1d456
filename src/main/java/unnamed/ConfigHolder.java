package unnamed;

/**
 * Holds one AppConfig, set once at construction and never reassigned.
 */
public class ConfigHolder {
    public final AppConfig config;

    public ConfigHolder(AppConfig config) {
        this.config = config;
    }
}
