package unnamed;

/**
 * Posted when an office's map button is pressed: holds that office, set once at construction.
 */
public class ConfigHolder {
    public final WarehouseInfo config;

    public ConfigHolder(WarehouseInfo config) {
        this.config = config;
    }
}
