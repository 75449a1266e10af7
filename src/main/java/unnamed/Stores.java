package unnamed;

import android.content.Context;

/**
 * Small stores kept in the app's private preference files.
 */
public final class Stores {
    public static final String OPTIMIZATION_PREFS = "optimization";

    private Stores() {
    }

    public static RetryCounter retryCounter(Context context) {
        return new RetryCounter(context.getSharedPreferences(OPTIMIZATION_PREFS, Context.MODE_PRIVATE));
    }
}
