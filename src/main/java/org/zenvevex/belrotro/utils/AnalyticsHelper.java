package org.zenvevex.belrotro.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends the map screen's analytics events through the application's tracker. A null tracker
 * (none configured) sends nothing.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static void sendEvent(Tracker tracker, String category, String action) {
        if (tracker != null)
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    /**
     * An event about the user (e.g. that they drive) rather than one of their actions: sent as a
     * non-interaction hit, so it does not count as activity on the screen.
     */
    public static void sendUserEvent(Tracker tracker, String category, String action) {
        if (tracker != null)
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                    .setNonInteraction(true).build());
    }
}
