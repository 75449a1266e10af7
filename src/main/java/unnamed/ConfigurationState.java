/*
 * Pairs a fixed enabled flag with an Android Configuration, which the one-argument constructor
 * leaves null and can be set later.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigurationState {

    public final boolean enabled;
    public Configuration configuration;

    public ConfigurationState(boolean enabled) {
        this.enabled = enabled;
    }

    public ConfigurationState(boolean enabled, Configuration configuration) {
        this(enabled);
        this.configuration = configuration;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
