package unnamed;

import android.content.res.Configuration;

/**
 * configuration stays null when built with the one-argument constructor. enabled can never change
 * after construction.
 */
public final class ConfigurationState {

    public final boolean enabled;
    public Configuration configuration;

    public ConfigurationState(boolean z) {
        this.enabled = z;
    }

    public ConfigurationState(boolean z, Configuration configuration) {
        this(z);
        this.configuration = configuration;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
