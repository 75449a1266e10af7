package options;

import org.belrotro.routing.model.DynamicRouteConfig;

/**
 * Thresholds the navigator runs with, and the dynamic route the online config offers. DEFAULT
 * holds the values used when no online config is known.
 */
public final class ConfigOptions {
    public static final ConfigOptions DEFAULT = new ConfigOptions(50, 30, 120_000L, false);

    private final int offRouteDistance;
    private final int arrivalDistance;
    private final long batterySaverIdleTime;
    private final boolean mockRoute;
    /** The dynamic route feature as the online config offers it; only Gson sets it. */
    private DynamicRouteConfig dynamicRoute;

    /**
     * @param offRouteDistance     meters from the route past which a fix asks for a re-route
     * @param arrivalDistance      meters before the destination at which the navigator stops
     * @param batterySaverIdleTime ms of standing still after which battery saver turns on
     * @param mockRoute            whether the route's own points are fed back as mock locations
     */
    public ConfigOptions(int offRouteDistance, int arrivalDistance, long batterySaverIdleTime, boolean mockRoute) {
        this.offRouteDistance = offRouteDistance;
        this.arrivalDistance = arrivalDistance;
        this.batterySaverIdleTime = batterySaverIdleTime;
        this.mockRoute = mockRoute;
    }

    public int getOffRouteDistance() {
        return offRouteDistance;
    }

    public int getArrivalDistance() {
        return arrivalDistance;
    }

    public long getBatterySaverIdleTime() {
        return batterySaverIdleTime;
    }

    public boolean isMockRoute() {
        return mockRoute;
    }

    /** Null when the config offers no dynamic route. */
    public DynamicRouteConfig getDynamicRouteConfig() {
        return dynamicRoute;
    }
}
