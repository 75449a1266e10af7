/*
 * Logs one analytics event per route item, sending the route's name under item_name with the
 * periodic-route key's name as the event name.
 */
package unnamed;

import android.os.Bundle;

public final class PeriodicRouteLogger {
    public final EventLogger analytics;

    public PeriodicRouteLogger(EventLogger analytics) {
        this.analytics = analytics;
    }

    public final void logRouteItem(RouteAnalyticsEvent route) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", route.getName());
        this.analytics.logEvent(AnalyticsKey.BELROTRO_PERIODIC_ROUTE.getName(), bundle);
    }
}
