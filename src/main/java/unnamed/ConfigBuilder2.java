/*
 * Fluent builder whose setters write straight into the config it was given and return the builder
 * for chaining; build passes that config to a new Config2. The caller's config object therefore
 * sees every setter call.
 */
package unnamed;

import java.util.List;

public class ConfigBuilder2 {
    public Config2 config;

    public ConfigBuilder2(Config2 fromConfig) {
        this.config = fromConfig;
    }

    public Config2 build() {
        return new Config2(this.config);
    }

    public ConfigBuilder2 setLabel(String label) {
        this.config.setLabel(label);
        return this;
    }

    public ConfigBuilder2 setEnabledProvider(OneTimeEvent<Boolean> provider) {
        this.config.setEnabledProvider(provider);
        return this;
    }

    public ConfigBuilder2 setEnabled(boolean enabled) {
        this.config.setEnabled(enabled);
        return this;
    }

    public ConfigBuilder2 setLimit(int limit) {
        this.config.setLimit(limit);
        return this;
    }

    public ConfigBuilder2 setItems(List<PhotosData> items) {
        this.config.setItems(items);
        return this;
    }
}
