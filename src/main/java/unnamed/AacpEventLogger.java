package unnamed;

/**
 * Sends one AACP analytics event per call, identified by key only and with no parameters.
 */
public final class AacpEventLogger {
    public final AnalyticsTracker analytics;

    public AacpEventLogger(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public final void logOpen() {
        this.analytics.logEvent(AnalyticsEvent.BELROTRO_AACP_OPEN.getKey(), null);
    }

    public final void logSearch() {
        this.analytics.logEvent(AnalyticsEvent.BELROTRO_AACP_SEARCH.getKey(), null);
    }

    public final void logNavigate() {
        this.analytics.logEvent(AnalyticsEvent.BELROTRO_AACP_NAVIGATE.getKey(), null);
    }
}
