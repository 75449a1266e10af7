package unnamed;

/**
 * A named log that a feature writes to between start and stop. empty() gives one that drops
 * everything, for features whose log is turned off.
 */
public interface FeatureLogger {
    Companion Companion = new Companion();

    void start();

    void stop();

    void log(String tag, String message);

    final class Companion {
        private static final FeatureLogger EMPTY = new FeatureLogger() {
            @Override
            public void start() {
            }

            @Override
            public void stop() {
            }

            @Override
            public void log(String tag, String message) {
            }
        };

        public FeatureLogger empty() {
            return EMPTY;
        }
    }
}
