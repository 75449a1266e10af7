package unnamed;

import dagger.Lazy;

/**
 * Serves the process-wide state holders: the foreground tracker and the app's alive flag.
 */
public interface ComponentProvider {
    Store getStore();

    /**
     * The process-wide state holders, each built on first get().
     */
    interface Store {
        Lazy<AppActivityTracker> getLifecycleTracker();

        Lazy<DriverModePrefs> getPreferences();
    }
}
