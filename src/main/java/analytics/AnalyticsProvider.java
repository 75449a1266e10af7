package analytics;

import android.content.Context;

import logging.SearchLogger;
import unnamed.AnalyticsKey;
import unnamed.AnalyticsTracker;

/**
 * The app's analytics entry point handed to screens and to the navigation session: one instance
 * per process, sending through the app's {@link AnalyticsTracker} (Firebase Analytics).
 */
public final class AnalyticsProvider {

    private static volatile AnalyticsProvider instance;

    private final EventLogger eventLogger;
    private final SearchLogger searchLogger;

    private AnalyticsProvider(Context context) {
        this.eventLogger = new EventLogger(AnalyticsTracker.getInstance(context.getApplicationContext()));
        this.searchLogger = new SearchLogger(AnalyticsTracker.getInstance(context.getApplicationContext()));
    }

    /**
     * The shared instance; only the first caller's (application) context is kept.
     */
    public static AnalyticsProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsProvider.class) {
                if (instance == null) {
                    instance = new AnalyticsProvider(context);
                }
            }
        }
        return instance;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public SearchLogger getSearchLogger() {
        return searchLogger;
    }

    /**
     * Logs the app's own events ({@link AnalyticsKey}) under their lower-case names.
     */
    public static final class EventLogger {
        private final AnalyticsTracker tracker;

        EventLogger(AnalyticsTracker tracker) {
            this.tracker = tracker;
        }

        public void logEvent(AnalyticsKey key) {
            tracker.trackEvent(key.getName(), null);
        }
    }
}
