/*
 * Fluent builder around one ConfigValues. Each setter forwards its argument to the matching setter
 * on config and returns this, so calls can be chained and end with getConfig.
 */
package unnamed;

import java.util.List;

public class ConfigBuilder4 {
    public final ConfigValues config;

    /**
     * A non-null argument goes to the ConfigValues constructor that takes another ConfigValues.
     * Null falls back to the no-argument constructor, so config is never null.
     */
    public ConfigBuilder4(ConfigValues configValues) {
        if (configValues != null) {
            this.config = new ConfigValues(configValues);
        } else {
            this.config = new ConfigValues();
        }
    }

    /**
     * Returns the same object the setters change, so setter calls made after getConfig still show
     * up in it.
     */
    public ConfigValues getConfig() {
        return this.config;
    }

    public ConfigBuilder4 setItems(List<FeedItem> list) {
        this.config.setItems(list);
        return this;
    }

    public ConfigBuilder4 setCallback(ConfigCallback configCallback) {
        this.config.setCallback(configCallback);
        return this;
    }

    public ConfigBuilder4 setCount(int i) {
        this.config.setCount(i);
        return this;
    }

    public ConfigBuilder4 setFlagE(boolean z) {
        this.config.setFlagE(z);
        return this;
    }

    public ConfigBuilder4 setFlagF(boolean z) {
        this.config.setFlagF(z);
        return this;
    }

    public ConfigBuilder4 setFlagG(boolean z) {
        this.config.setFlagG(z);
        return this;
    }

    public ConfigBuilder4 setFlagH(boolean z) {
        this.config.setFlagH(z);
        return this;
    }

    public ConfigBuilder4 setFlagI(boolean z) {
        this.config.setFlagI(z);
        return this;
    }

    public ConfigBuilder4 setRules(List<ConfigRule> list) {
        this.config.setRules(list);
        return this;
    }

    public ConfigBuilder4 setFlagK(boolean z) {
        this.config.setFlagK(z);
        return this;
    }

    public ConfigBuilder4 setLimit(int i) {
        this.config.setLimit(i);
        return this;
    }
}
