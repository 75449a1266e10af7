package unnamed;

import android.os.Bundle;

public final class PeriodicRouteLogger {
    public final EventSink2 analytics;

    public PeriodicRouteLogger(EventSink2 analytics) {
        this.analytics = analytics;
    }

    /**
     * Logs one event per call, carrying only the route name under "item_name".
     */
    public final void logRouteItem(PeriodicRoute route) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", route.getName());
        this.analytics.logEvent(AnalyticsKey.BELROTRO_PERIODIC_ROUTE.getName(), bundle);
    }
}
