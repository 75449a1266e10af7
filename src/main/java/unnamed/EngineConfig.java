package unnamed;

/**
 * Process-wide configuration of the map and routing engine. The application sets it at start
 * through builder(): the builder writes each value into the configuration that getInstance
 * returns, so no build step is needed.
 */
public final class EngineConfig {
    private static volatile EngineConfig instance = new EngineConfig();

    public SettingsSource settings;
    public DataStore dataStore;
    public boolean enabled;
    public boolean logging;
    public boolean x86;
    public String storageDir;
    /** Request timeout, in seconds. */
    public int timeout;
    public boolean offline;

    /**
     * Starts a new configuration and makes it the current one.
     */
    public static Builder builder() {
        EngineConfig config = new EngineConfig();
        instance = config;
        return new Builder(config);
    }

    public static EngineConfig getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The folder the engine keeps its files in, or null when none was set. */
    public String getStorageDir() {
        return storageDir;
    }

    /**
     * Sets the values of one configuration.
     */
    public static final class Builder {
        private final EngineConfig config;

        Builder(EngineConfig config) {
            this.config = config;
        }

        public Builder withSettings(SettingsSource settings) {
            config.settings = settings;
            return this;
        }

        public Builder withDataStore(DataStore dataStore) {
            config.dataStore = dataStore;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder withLogging(boolean logging) {
            config.logging = logging;
            return this;
        }

        public Builder withX86(boolean x86) {
            config.x86 = x86;
            return this;
        }

        public Builder withFilesDir(String path) {
            config.storageDir = path;
            return this;
        }

        public Builder withTimeout(int seconds) {
            config.timeout = seconds;
            return this;
        }

        public Builder withOffline(boolean offline) {
            config.offline = offline;
            return this;
        }
    }
}
