package unnamed;

import android.content.Context;

/**
 * The tracker that the app graph serves for place reports: events about places the user picked
 * on the map (a long press, for one) are logged through it.
 */
public final class ReportStore extends AnalyticsTracker {

    public ReportStore(Context context) {
        super(context);
    }
}
