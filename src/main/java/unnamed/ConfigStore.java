package unnamed;

import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger;

/**
 * Makes the named logs of the app's subsystems. Each log writes into the offline log, its records
 * tagged "system/name/tag". A log is open when made; stop closes it and start opens it again.
 */
public final class ConfigStore {
    private final OfflineLogger offlineLogger;

    public ConfigStore(OfflineLogger offlineLogger) {
        this.offlineLogger = offlineLogger;
    }

    public FeatureLogger createLogger(String system, String name) {
        String prefix = system + "/" + name + "/";
        return new FeatureLogger() {
            private volatile boolean open = true;

            @Override
            public void start() {
                open = true;
            }

            /**
             * Writes the records kept so far to the file.
             */
            @Override
            public void stop() {
                open = false;
                offlineLogger.flush();
            }

            @Override
            public void log(String tag, String message) {
                if (open) {
                    offlineLogger.log(prefix + tag, message);
                }
            }
        };
    }
}
