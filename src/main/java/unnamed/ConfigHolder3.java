/*
 * Adds a ConfigData value to BaseConfig, passing the enabled flag to its constructor.
 */
package unnamed;

public class ConfigHolder3 extends BaseConfig {
    public final ConfigData config;

    public ConfigHolder3(boolean enabled, ConfigData config) {
        super(enabled);
        this.config = config;
    }

    public ConfigData getConfig() {
        return config;
    }
}
