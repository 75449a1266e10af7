package app.shared.core.routing.error;

import android.content.Context;

import org.belrotro.utils.ConnectivityUtilKt;
import org.zenvevex.belrotro.logger.Logger;

/**
 * Reports a failed routing or ETA request. A failure while the device is offline is expected and
 * only goes to the device log; one while online goes to crash reporting as well.
 */
public final class RoutingErrorReporter {

    private static final String TAG = "RoutingError";

    private RoutingErrorReporter() {
    }

    public static void report(Context context, Throwable error) {
        if (ConnectivityUtilKt.isOnline(context)) {
            Logger.tag(TAG).error(error);
        } else {
            Logger.tag(TAG).debug("offline: %s", String.valueOf(error.getMessage()));
        }
    }
}
