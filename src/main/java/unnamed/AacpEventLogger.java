/*
 * Sends three fixed analytics events, for open, search and navigate, through the injected tracker;
 * each passes only the key's name and null parameters.
 */
package unnamed;

public final class AacpEventLogger {
    public final AnalyticsTracker analytics;

    public AacpEventLogger(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public final void logOpen() {
        this.analytics.trackEvent(AnalyticsKey.BELROTRO_AACP_OPEN.getName(), null);
    }

    public final void logSearch() {
        this.analytics.trackEvent(AnalyticsKey.BELROTRO_AACP_SEARCH.getName(), null);
    }

    public final void logNavigate() {
        this.analytics.trackEvent(AnalyticsKey.BELROTRO_AACP_NAVIGATE.getName(), null);
    }
}
