/*
 * Pairs the enabled flag given to BaseConfig with a ConfigData value exposed through getConfig.
 */
package unnamed;

public class ConfigHolder extends BaseConfig {

    public final ConfigData config;

    public ConfigHolder(boolean enabled, ConfigData config) {
        super(enabled);
        this.config = config;
    }

    public ConfigData getConfig() {
        return config;
    }
}
