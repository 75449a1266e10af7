package unnamed;

import android.content.Context;

/**
 * Entry point the screens use for analytics: get(context).tracker() gives the app's single
 * AnalyticsTracker, which sends events to Firebase Analytics.
 */
public class Analytics {
    public static volatile Analytics instance;
    public final AnalyticsTracker tracker;
    /**
     * The flow being recorded for the current screen; screens reset it when they start over.
     */
    public final FlowSession session = FlowSession.create();

    public Analytics(Context context) {
        this.tracker = AnalyticsTracker.getInstance(context);
    }

    /**
     * Only the first caller's context is used, as in AnalyticsTracker.
     */
    public static Analytics get(Context context) {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics(context);
                }
            }
        }
        return instance;
    }

    public AnalyticsTracker tracker() {
        return tracker;
    }

    public FlowSession getSession() {
        return session;
    }

    public LayerTracker getLayerTracker() {
        return new LayerTracker(tracker);
    }
}
