/*
 * Static setters that each assign one dependency to a public CoreService field and do nothing
 * else, so calling one again simply overwrites the earlier value.
 */
package unnamed;

import org.zenvevex.belrotro.datatracker.domain.LocationDataTracker;
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger;
import org.zenvevex.belrotro.navigator.service.CoreService;

public final class CoreServiceInjector {
    public static void injectAppLogger(CoreService app, OfflineLogger logger) {
        app.appLogger = logger;
    }

    public static void injectRouteMapper(CoreService app, LocationMapper tracker) {
        app.routeMapper = tracker;
    }

    public static void injectRouteTracker(CoreService app, LocationDataTracker manager) {
        app.routeTracker = manager;
    }

    public static void injectLocationRepository(CoreService app, PlayerControls store) {
        app.locationRepository = store;
    }

    public static void injectActivityState(CoreService app, LocationSettingDataSource controller) {
        app.activityState = controller;
    }

    /**
     * Writes logRecorder independently of injectAppLogger, so the two OfflineLogger fields can
     * hold the same instance or different ones.
     */
    public static void injectLogRecorder(CoreService app, OfflineLogger dispatcher) {
        app.logRecorder = dispatcher;
    }

    public static void injectNavigationLogger(CoreService app, SpoofDetectorLogger model) {
        app.navigationLogger = model;
    }
}
