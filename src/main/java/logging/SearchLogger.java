package logging;

import android.os.Bundle;

import events.EventSource;
import unnamed.AnalyticsTracker;

/**
 * Logs the search screens' events through the app's {@link AnalyticsTracker}.
 */
public final class SearchLogger {
    private final AnalyticsTracker tracker;

    public SearchLogger(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The category dialog was opened from {@code source}.
     */
    public void logCategoryDialog(EventSource source) {
        Bundle params = new Bundle();
        params.putString("source", source.name());
        tracker.trackEvent("search_category_dialog", params);
    }
}
