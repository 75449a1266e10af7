package unnamed;

import java.util.Locale;

/**
 * What the user or the app did with a route that a periodic route check offered, logged as the
 * item name of the periodic route event: the constant's name in lower case.
 */
public enum RouteAnalyticsEvent {
    PERIODIC_ROUTE_SUCCESS_RESPONSE_APPLIED,
    PERIODIC_ROUTE_CONFIRM_TO_APPLY,
    PERIODIC_ROUTE_DECLINE_TO_APPLY,
    PERIODIC_ROUTE_CANCEL_TO_APPLY;

    /** The name sent to analytics. */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
